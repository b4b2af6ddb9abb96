package dialog;

/**
 * Title and message of an AlertDialogBuilder, applied when the dialog is created.
 */
public final class AlertDialogParams {
    public CharSequence title;
    public CharSequence message;
}
