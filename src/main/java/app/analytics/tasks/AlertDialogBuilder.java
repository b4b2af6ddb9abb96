package app.analytics.tasks;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialog.AlertDialogParams;

/**
 * AlertDialog.Builder whose title and message may also be set through params before it is shown.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertDialogParams params = new AlertDialogParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        return super.create();
    }
}
