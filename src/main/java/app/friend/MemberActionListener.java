package app.friend;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvolin.app.handler.ChatAdapterListener;

import app.chat.MultiViewAdapter;
import app.model.FootprintData;


/**
 * Handles the two overlay buttons for a footprint entry. Kind 0 opens a confirm dialog wired to
 * DialogClickHandler mode 0. Any other kind opens one wired to mode 1.
 */
public final class MemberActionListener implements View.OnClickListener {
    public final int kind;
    public final MultiViewAdapter owner;
    public final FootprintData data;
    public final ConstraintLayout layout;

    public MemberActionListener(MultiViewAdapter adp, FootprintData footprintData, ConstraintLayout constraintLayout, int kind) {
        this.kind = kind;
        this.owner = adp;
        this.data = footprintData;
        this.layout = constraintLayout;

    }



    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                ChatAdapterListener listener = (ChatAdapterListener) owner.listener;
                // With no listener set, the click fails. Intrinsics.l is called, and throw null
                // raises a NullPointerException if it returns, so the overlay stays visible.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                FootprintData footprintData = data;
                Intrinsics.checkNotNullParameter(footprintData, "data");

                // listener.owner must be a FootprintFragment. The dialog is built on fragment.requireContext().
                FootprintFragment footprintFragment = (FootprintFragment) listener.owner;
                FootprintFragment fragment = footprintFragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setMessage("この会員を通報して宜しいですか？");
                DialogClickHandler onClickListener = new DialogClickHandler(fragment, footprintData, 0);
                builder.setPositiveButton("通報する", onClickListener);
                builder.setNegativeButton("キャンセル",null);
                builder.show();
                ConstraintLayout constraintLayout = layout;
                // The overlay is hidden as soon as the dialog is shown, whatever is chosen later.
                // INVISIBLE keeps its layout space.
                constraintLayout.setVisibility(View.INVISIBLE);
            }

            default -> {

                ChatAdapterListener listener = (ChatAdapterListener) owner.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                FootprintData footprintData = data;
                Intrinsics.checkNotNullParameter(footprintData, "data");
                // A uid of 0 skips the dialog, but the overlay below is still hidden.
                if (footprintData.uid != 0L) {

                    FootprintFragment footprintFragment = (FootprintFragment) listener.owner;
                    FootprintFragment fragment = footprintFragment;
                    AlertDialog.Builder av3 = new AlertDialog.Builder(fragment.requireContext());
                    av3.setMessage("この会員をブロックして宜しいですか？");
                    DialogClickHandler onClickListener = new DialogClickHandler(fragment, footprintData, 1);
                    av3.setPositiveButton("ブロックする", onClickListener);
                    av3.setNegativeButton("キャンセル", null);
                    av3.show();

                }

                ConstraintLayout constraintLayout = layout;
                constraintLayout.setVisibility(View.INVISIBLE);
            }
            }




    }
}
