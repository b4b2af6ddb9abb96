package adapters

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter over a list of labels. The list is the adapter's own, so clear and add change it.
 */
class ListSpinnerAdapter(context: Context, items: MutableList<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
