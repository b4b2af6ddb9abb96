package recyclerview;

import android.view.View;

/** recycler.BaseViewHolder under the name these files import. */
public class BaseViewHolder extends recycler.BaseViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
