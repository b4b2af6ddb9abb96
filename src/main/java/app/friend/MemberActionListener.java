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
    public final MultiViewAdapter adapter;
    public final FootprintData data;
    public final ConstraintLayout overlay;

    public MemberActionListener(MultiViewAdapter adapter, FootprintData data, ConstraintLayout overlay, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.overlay = overlay;

    }



    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                ChatAdapterListener listener = adapter.listener;
                // With no listener set, the click fails. throwUninitializedPropertyAccessException is
                // called, and throw null raises a NullPointerException if it returns, so the overlay
                // stays visible.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(data, "data");

                // listener.fragment must be a FootprintFragment. The dialog is built on fragment.requireContext().
                FootprintFragment fragment = (FootprintFragment) listener.fragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setMessage("この会員を通報して宜しいですか？");
                DialogClickHandler onClickListener = new DialogClickHandler(fragment, data, 0);
                builder.setPositiveButton("通報する", onClickListener);
                builder.setNegativeButton("キャンセル",null);
                builder.show();
                // The overlay is hidden as soon as the dialog is shown, whatever is chosen later.
                // INVISIBLE keeps its layout space.
                overlay.setVisibility(View.INVISIBLE);
            }

            default -> {

                ChatAdapterListener listener = adapter.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(data, "data");
                // A uid of 0 skips the dialog, but the overlay below is still hidden.
                if (data.uid != 0L) {

                    FootprintFragment fragment = (FootprintFragment) listener.fragment;
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setMessage("この会員をブロックして宜しいですか？");
                    DialogClickHandler onClickListener = new DialogClickHandler(fragment, data, 1);
                    builder.setPositiveButton("ブロックする", onClickListener);
                    builder.setNegativeButton("キャンセル", null);
                    builder.show();

                }

                overlay.setVisibility(View.INVISIBLE);
            }
            }




    }
}
