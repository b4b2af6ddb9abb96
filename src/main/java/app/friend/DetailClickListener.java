/*
 * Shows the shared overlay include_footprint_self in the adapter's activity when an entry is
 * tapped. It then points the overlay's own click and its two buttons at listeners that carry this
 * entry's data. kind 0 uses FootprintData with MemberActionListener, kind 1 uses FriendData with
 * UserReportClickListener, and any other value uses FriendData with ProfileReportClickListener.
 * imageView32 gets mode 0 and imageView31 gets mode 1. For MemberActionListener these open the
 * report and block dialogs.
 */
package app.friend;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.MultiViewAdapter;
import app.chat2.OverlayClickListener;
import app.friendsearch.ProfileReportClickListener;
import app.friendsearch.UserReportClickListener;
import app.model.FootprintData;
import app.model.FriendData;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.evvolin.app.R;

import java.io.Serializable;

public final class DetailClickListener implements View.OnClickListener {
    /**
     * kind also picks the OverlayClickListener mode the overlay gets: 1 for kind 0, 2 for kind 1,
     * 3 for any other value.
     */
    public final int kind;
    public final RecyclerView.Adapter host;
    /**
     * host must be a MultiViewAdapter. data must be a FootprintData when kind is 0 and a
     * FriendData otherwise, or the casts in onClick throw ClassCastException.
     */
    public final Serializable data;

    public DetailClickListener(RecyclerView.Adapter host, Serializable data, int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }


    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                MultiViewAdapter adapter = (MultiViewAdapter) host;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                FootprintData footprintData = (FootprintData) data;
                Intrinsics.checkNotNullParameter(footprintData, "$footprintData");
                AppCompatActivity activity = adapter.activity;
                // The overlay belongs to the activity, not the row. Each tap replaces the
                // listeners set by the previous tap, so the buttons act on the most recently
                // tapped entry.
                ConstraintLayout overlay = activity.findViewById(R.id.include_footprint_self);
                overlay.setVisibility(View.VISIBLE);
                overlay.setOnClickListener(new OverlayClickListener(1));
                ImageView reportButton = overlay.findViewById(R.id.imageView32);
                reportButton.setOnClickListener(new MemberActionListener(adapter, footprintData, overlay, 0));
                ImageView blockButton = overlay.findViewById(R.id.imageView31);
                blockButton.setOnClickListener(new MemberActionListener(adapter, footprintData, overlay, 1));
                // The arrow switch does not fall through, but without this return the code after
                // the switch would also run and rewire the buttons to ProfileReportClickListener.
                return;
            }

            case 1 -> {
                MultiViewAdapter adapter = (MultiViewAdapter) host;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                FriendData friendData = (FriendData) data;
                Intrinsics.checkNotNullParameter(friendData, "$friendData");
                AppCompatActivity activity = adapter.activity;
                ConstraintLayout overlay = activity.findViewById(R.id.include_footprint_self);
                overlay.setVisibility(View.VISIBLE);
                overlay.setOnClickListener(new OverlayClickListener(2));
                ImageView reportButton = overlay.findViewById(R.id.imageView32);
                reportButton.setOnClickListener(new UserReportClickListener(adapter, friendData, overlay, 0));
                ImageView blockButton = overlay.findViewById(R.id.imageView31);
                blockButton.setOnClickListener(new UserReportClickListener(adapter, friendData, overlay, 1));
                return;
            }
        }

        MultiViewAdapter adapter = (MultiViewAdapter) host;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        FriendData friendData = (FriendData) data;
        Intrinsics.checkNotNullParameter(friendData, "$friendData");
        AppCompatActivity activity = adapter.activity;
        ConstraintLayout overlay = activity.findViewById(R.id.include_footprint_self);
        overlay.setVisibility(View.VISIBLE);
        overlay.setOnClickListener(new OverlayClickListener(3));
        ImageView reportButton = overlay.findViewById(R.id.imageView32);
        reportButton.setOnClickListener(new ProfileReportClickListener(adapter, friendData, overlay, 0));
        ImageView blockButton = overlay.findViewById(R.id.imageView31);
        blockButton.setOnClickListener(new ProfileReportClickListener(adapter, friendData, overlay, 1));
    }
}
