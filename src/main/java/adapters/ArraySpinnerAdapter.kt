package adapters

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter over a fixed array of labels.
 */
class ArraySpinnerAdapter(context: Context, items: Array<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
