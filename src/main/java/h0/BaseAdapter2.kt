package h0

import androidx.recyclerview.widget.RecyclerView

/** RecyclerView.Adapter under the name the row listeners take. */
typealias BaseAdapter2 = RecyclerView.Adapter<*>
