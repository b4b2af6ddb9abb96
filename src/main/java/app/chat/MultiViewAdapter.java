/*
 * Serves five different RecyclerView lists from one adapter, chosen by the mode passed to the
 * constructor: 0 is a chat conversation, 1 a chat list, 2 a footprint list, and 3 and all other
 * values are friend lists with different layouts. Each callback switches on that mode first, and
 * items is a raw list whose element class must match the mode, because binding casts every
 * element. In mode 0 alone, getItemViewType splits rows into five layouts, and onCreateViewHolder
 * and onBindViewHolder must agree on that number, since creation fills only the holder fields that
 * the chosen layout has. Images load through a static ImageLoader that the first bind to need one
 * creates from this adapter's context.
 */
package app.chat;

import com.evvolin.app.R;
import com.evvolin.app.handler.ChatAdapterListener;

import android.content.Context;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import transform.RoundedCornersTransform;

import kotlin.jvm.internal.Intrinsics;

import imageloader.ImageLoader;



import androidx.appcompat.app.AppCompatActivity;



import layout.ViewHolderLayoutListener;


import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import app.model.ChatData;
import app.model.ChatListData;
import app.model.FootprintData;
import app.model.FriendData;

import app.chat2.ChatListClickListener;
import app.chat2.ChatListViewHolder;
import app.chat2.ChatRowClickListener;

import app.friend.DetailClickListener;
import app.friend.ItemViewHolder;

import app.friendsearch.ItemCardViewHolder;

import java.util.ArrayList;

public final class MultiViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only by viewType 0 binding. The constructor sets it to "" for that case, so
     * the length checks there never see null unless something assigns it.
     */
    public String pendingUrl;
    /**
     * Adapter mode, fixed at construction and checked by every override. It is separate from the
     * per-row type that getItemViewType returns, which matters only in mode 0.
     */
    public final int viewType;
    /**
     * Used to inflate layouts, resolve colours and display metrics, and create the shared
     * ImageLoader if none exists yet.
     */
    public final Context context;
    /**
     * Read only when a ChatItemClickListener fires, never during binding; the constructor does not
     * set it.
     */
    public ChatAdapterListener listener;
    /**
     * Set by a cast only for modes 1 to 4 and null for every other mode.
     */
    public AppCompatActivity activity;
    /**
     * Starts empty, and this class only reads it, so rows appear only after other code adds
     * elements. Each element must be ChatData in mode 0, ChatListData in 1, FootprintData in 2 and
     * FriendData otherwise, or the cast in onBindViewHolder throws ClassCastException.
     */
    public final ArrayList items;

    /**
     * Types 1 to 4 cast context to AppCompatActivity and keep it as the activity, so a context of
     * another class fails here with ClassCastException. Type 0 and every other value leave
     * activity null and start pendingUrl as "". The screen sets listener.
     */
    public MultiViewAdapter(Context context, int viewType) {
        super();
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                this.context = context;
                this.activity = (AppCompatActivity)context;
                this.items = new ArrayList();
                break;
            case 2:
                this.context = context;
                this.activity = (AppCompatActivity)context;
                this.items = new ArrayList();
                break;
            case 3:
                this.context = context;
                this.activity = (AppCompatActivity)context;
                this.items = new ArrayList();
                break;
            case 4:
                this.context = context;
                this.activity = (AppCompatActivity)context;
                this.items = new ArrayList();
                break;
            // Reached by mode 0 and also by any negative value or value above 4.
            default:
                this.context = context;
                this.items = new ArrayList();
                this.pendingUrl = "";
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode returns the size of the same list, so the switch never changes the result.
        switch (viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only mode 0 mixes layouts. Other modes fall through to the base class, which returns 0
        // for every row, and onCreateViewHolder ignores that value for them.
        switch (viewType) {
            case 0:
                // 1/2: own message/photo, 3/4: partner message/photo, 5: any other row
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "chatList.get(position)");
                ChatData chatData = (ChatData)value;
                // areEqual tolerates null, so a ChatData with a null type lands on 5 instead of
                // throwing.
                if (Intrinsics.areEqual(chatData.type, "me")) {
                    // Any msgType other than 1 counts as a photo; for example, type "me" with
                    // msgType 2 gives 2, and type "pt" with msgType 0 gives 4.
                    if (chatData.msgType == 1) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    if (Intrinsics.areEqual(chatData.type, "pt")) {
                        if (chatData.msgType == 1) {
                            return 3;
                        } else {
                            return 4;
                        }
                    } else {
                        return 5;
                    }
                }
        }
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each mode casts the holder to the class its onCreateViewHolder branch created. Mixing
        // modes would throw ClassCastException.
        switch (viewType) {
            case 0: {
                ChatViewHolder chatViewHolder = (ChatViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "chatList.get(position)");
                ChatData chatData = (ChatData)value;
                // These conditions repeat those in getItemViewType. That repetition guarantees
                // that the holder fields read below were filled for this layout; a null field
                // throws UninitializedPropertyAccessException named after its view id.
                if (Intrinsics.areEqual(chatData.type, "me")) {
                    if (chatData.msgType == 1) {
                        TextView messageView = chatViewHolder.messageHtml;
                        if (messageView != null) {
                            String message = chatData.message;
                            Intrinsics.checkNotNullParameter(message, "html");
                            // The message is parsed as HTML in legacy mode, so tags such as links
                            // and line breaks render. A null message fails the parameter check
                            // before parsing.
                            messageView.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
                            TextView linkedMessageView = chatViewHolder.messageHtml;
                            if (linkedMessageView != null) {
                                // Without this movement method, links in the parsed HTML would
                                // render but would not respond to taps.
                                linkedMessageView.setMovementMethod(LinkMovementMethod.getInstance());
                                TextView dateLabel = chatViewHolder.dateLabel;
                                if (dateLabel != null) {
                                    dateLabel.setText(chatData.getTime());
                                    TextView readStatus = chatViewHolder.readStatus;
                                    if (readStatus != null) {
                                        // Only the exact string "0" shows 未読; any other value,
                                        // null included, shows 既読.
                                        readStatus.setText(Intrinsics.areEqual(chatData.read, "0") ? "未読" : "既読");
                                        View observedMessageView = chatViewHolder.messageHtml;
                                        if (observedMessageView != null) {
                                            // A new global layout listener built from this holder
                                            // is registered on each bind, and it runs on later
                                            // layout passes of the message view.
                                            observedMessageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHolderLayoutListener(4, chatViewHolder));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("textView16");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("textView18");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("textView17");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("textView16");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textView16");
                            throw null;
                        }
                    } else if (chatData.photoUrl.length() != 0) {
                        Context context = this.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        // instance is static, so the first bind that needs an image creates the
                        // loader from this adapter's context, and every later bind reuses it, in
                        // every mode.
                        if (ImageLoader.instance == null) {
                            ImageLoader.instance = new ImageLoader(context);
                        }
                        ImageLoader imageLoader = ImageLoader.instance;
                        Intrinsics.checkNotNull(imageLoader);
                        // photoUrl is appended to a fixed host prefix with no separator added, so
                        // it is expected to carry its own leading path.
                        RequestCreator imageRequest = imageLoader.load("https://photo-server.example" + chatData.photoUrl);
                        Resources resources = context.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                        // The corner radius is 2dp converted to pixels and
                        // rounded. At density 3.0 this is 6px, and at 1.5 it is 3px.
                        imageRequest.transform(new RoundedCornersTransform(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics))));
                        ImageView photoImage = chatViewHolder.photoImage;
                        if (photoImage != null) {
                            // into() starts the asynchronous load into the view; the transform
                            // must be added before this call to take effect.
                            imageRequest.into(photoImage);
                            ImageView clickablePhotoImage = chatViewHolder.photoImage;
                            if (clickablePhotoImage != null) {
                                // The photo listener gets the adapter and 0, but not this row's
                                // ChatData.
                                clickablePhotoImage.setOnClickListener(new ImageClickListener(this, 0));
                                TextView photoDate = chatViewHolder.photoDate;
                                if (photoDate != null) {
                                    photoDate.setText(chatData.getTime());
                                    TextView photoReadStatus = chatViewHolder.photoReadStatus;
                                    if (photoReadStatus != null) {
                                        photoReadStatus.setText(Intrinsics.areEqual(chatData.read, "0") ? "未読" : "既読");
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("textView37");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("textView36");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageView42");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView42");
                            throw null;
                        }
                    }
                } else if (Intrinsics.areEqual(chatData.type, "pt")) {
                    // Left unassigned here so that each partner branch supplies the target view
                    // and its text for the one setText after the chain.
                    TextView timeView;
                    String time;
                    if (chatData.msgType == 1) {
                        // While pendingUrl is still empty, no load is started and the avatar keeps
                        // the layout's own image or a recycled one.
                        if (this.pendingUrl.length() != 0) {
                            Context context = this.context;
                            Intrinsics.checkNotNullParameter(context, "context");
                            if (ImageLoader.instance == null) {
                                ImageLoader.instance = new ImageLoader(context);
                            }
                            ImageLoader imageLoader = ImageLoader.instance;
                            Intrinsics.checkNotNull(imageLoader);
                            // pendingUrl is loaded exactly as stored, with no host prefix, unlike
                            // photoUrl.
                            RequestCreator imageRequest =
                                    imageLoader.load(this.pendingUrl);
                            Resources resources = context.getResources();
                            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                            Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                            imageRequest
                                    .transform(new RoundedCornersTransform(Math.round(
                                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics))));
                            ImageView avatarImage = chatViewHolder.avatarImage;
                            if (avatarImage != null) {
                                imageRequest.into(avatarImage);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageView26");
                                throw null;
                            }
                        }
                        ImageView avatarImage = chatViewHolder.avatarImage;
                        if (avatarImage != null) {
                            // A tap on the avatar reports this row's ChatData through the
                            // adapter's listener as kind 0.
                            avatarImage.setOnClickListener(
                                    new ChatItemClickListener(this, chatData, 0));
                            TextView captionText = chatViewHolder.captionText;
                            if (captionText != null) {
                                captionText.setText(chatData.message);
                                // For a partner message the time goes to detailText, and the
                                // message text to captionText.
                                timeView = chatViewHolder.detailText;
                                if (timeView != null) {
                                    time = chatData.getTime();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("textView20");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("textView19");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView26");
                            throw null;
                        }
                    } else if (chatData.photoUrl.length() != 0) {
                        if (this.pendingUrl.length() != 0) {
                            Context context = this.context;
                            Intrinsics.checkNotNullParameter(context, "context");
                            if (ImageLoader.instance == null) {
                                ImageLoader.instance = new ImageLoader(context);
                            }
                            ImageLoader imageLoader = ImageLoader.instance;
                            Intrinsics.checkNotNull(imageLoader);
                            // The stamp gets pendingUrl without the rounded-corner transform that
                            // the avatar uses.
                            RequestCreator imageRequest =
                                    imageLoader.load(this.pendingUrl);
                            ImageView stampImage = chatViewHolder.stampImage;
                            if (stampImage != null) {
                                imageRequest.into(stampImage);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageView43");
                                throw null;
                            }
                        }
                        ImageView stampImage = chatViewHolder.stampImage;
                        if (stampImage != null) {
                            // A tap on the stamp reports this row's ChatData as kind 1, which
                            // ChatItemClickListener handles exactly like kind 0.
                            stampImage.setOnClickListener(
                                    new ChatItemClickListener(this, chatData, 1));
                            Context context = this.context;
                            Intrinsics.checkNotNullParameter(context, "context");
                            if (ImageLoader.instance == null) {
                                ImageLoader.instance = new ImageLoader(context);
                            }
                            ImageLoader imageLoader = ImageLoader.instance;
                            Intrinsics.checkNotNull(imageLoader);
                            // The partner photo is always loaded, even when pendingUrl is empty,
                            // with the host prefix but without rounded corners, unlike the
                            // own-photo branch.
                            RequestCreator photoRequest = imageLoader.load(
                                    "https://photo-server.example" + chatData.photoUrl);
                            ImageView mediaImage = chatViewHolder.mediaImage;
                            if (mediaImage != null) {
                                photoRequest.into(mediaImage);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageView44");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView43");
                            throw null;
                        }
                        ImageView mediaImage = chatViewHolder.mediaImage;
                        if (mediaImage != null) {
                            // Passes 1 here and 0 for own photos, the only difference between the
                            // two photo listeners.
                            mediaImage.setOnClickListener(new ImageClickListener(this, 1));
                            // For a partner photo the time text goes to mediaCaption.
                            timeView = chatViewHolder.mediaCaption;
                            if (timeView != null) {
                                time = chatData.getTime();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("textView38");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView44");
                            throw null;
                        }
                    } else {
                        return;
                    }
                    // Both partner branches assign timeView and time, so this one call sets
                    // detailText or mediaCaption.
                    timeView.setText(time);
                } else {
                    // Any type other than "me" or "pt", null included, is a layout-5 row and shows
                    // extra as plain text.
                    TextView plainText = chatViewHolder.plainText;
                    if (plainText != null) {
                        plainText.setText(chatData.extra);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textView15");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                // Mode 1 rows are chat list entries; the holder is always a ChatListViewHolder
                // from onCreateViewHolder.
                ChatListViewHolder chatListViewHolder = (ChatListViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "chatListDataList.get(position)");
                ChatListData chatListData = (ChatListData)value;
                ImageView iconImage = chatListViewHolder.iconImage;
                // The icon is set on every bind so that a recycled holder always starts from the
                // more icon.
                iconImage.setImageResource(R.drawable.ic_row_more);
                // Both colours are resolved on every bind, even though each row uses only one.
                int maleColor = ContextCompat.getColor(this.context, R.color.text_male);
                int femaleColor = ContextCompat.getColor(this.context, R.color.text_female);
                TextView nameText = chatListViewHolder.nameText;
                // name colour and placeholder depend on the gender
                int placeholder;
                // Anything other than exactly "m", including null or an empty string, gets the
                // female colour and the female placeholder.
                if (Intrinsics.areEqual(chatListData.gender, "m")) {
                    nameText.setTextColor(maleColor);
                    placeholder = R.drawable.photo_m;
                } else {
                    nameText.setTextColor(femaleColor);
                    placeholder = R.drawable.photo_f;
                }
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context);
                }
                ImageLoader imageLoader = ImageLoader.instance;
                Intrinsics.checkNotNull(imageLoader);
                // thumbUrl is loaded exactly as stored, with no host prefix.
                RequestCreator imageRequest =
                        imageLoader.load(chatListData.thumbUrl);
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                imageRequest.transform(new RoundedCornersTransform(
                        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics))));
                // The placeholder is shown in the thumbnail until the download finishes.
                imageRequest.placeholder(placeholder);
                ImageView thumbImage = chatListViewHolder.thumbImage;
                imageRequest.into(thumbImage);
                // A tap on the thumbnail passes the row data as kind 0, and a tap on the icon
                // below passes the same data as kind 1.
                thumbImage.setOnClickListener(new ChatListClickListener(this, chatListData, 0));
                nameText.setText(chatListData.nickname);
                // A literal "null" string is treated as no intro, and clears a recycled holder's
                // text.
                if (!Intrinsics.areEqual(chatListData.intro, "null")) {
                    // Unlike modes 2 and up, the chat list shows intro without turning backslash-n
                    // sequences into line breaks.
                    String intro = chatListData.intro;
                    chatListViewHolder.introText.setText(intro);
                } else {
                    chatListViewHolder.introText.setText("");
                }
                TextView badgeText = chatListViewHolder.badgeText;
                String badge;
                // VISIBLE shows the badge. INVISIBLE hides it but keeps its space, so the row layout
                // does not shift between rows with and without unread messages.
                if (chatListData.newMsg != 0) {
                    badgeText.setVisibility(View.VISIBLE);
                    // For example, newMsg 3 shows "3". Any nonzero value, negative ones included,
                    // makes the badge visible.
                    badge = String.valueOf(chatListData.newMsg);
                } else {
                    badgeText.setVisibility(View.INVISIBLE);
                    badge = "";
                }
                badgeText.setText(badge);
                // absoluteTime must match this pattern exactly, or parse throws
                // DateTimeParseException; a row stamped at 9:05:30 shows 09:05, and its date part
                // is not shown.
                DateTimeFormatter formatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                String absoluteTime = chatListData.absoluteTime;
                LocalDateTime dateTime = LocalDateTime.parse(absoluteTime, formatter);
                DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                chatListViewHolder.timeText.setText(timeFormatter.format(dateTime));
                // Captures the position as bound, with kind 0 for chat list rows; footprint,
                // friend01 and friend rows use 1, 3 and 2.
                ChatRowClickListener chatRowClickListener =
                        new ChatRowClickListener(this, position, 0);
                chatListViewHolder.itemView.setOnClickListener(chatRowClickListener);
                iconImage.setOnClickListener(new ChatListClickListener(this, chatListData, 1));
                return;
            }
            case 2: {
                // This ItemViewHolder is the imported app.friend class; mode 3 uses a different
                // class with the same simple name.
                ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "footprintDataList.get(position)");
                FootprintData footprintData = (FootprintData)value;
                int maleColor = ContextCompat.getColor(this.context, R.color.text_male);
                int femaleColor = ContextCompat.getColor(this.context, R.color.text_female);
                ImageView iconImage = itemViewHolder.iconImage;
                iconImage.setImageResource(R.drawable.ic_row_more);
                TextView nameText = itemViewHolder.nameText;
                int placeholder;
                // As in mode 1, only the exact "m" selects the male colour and placeholder.
                if (Intrinsics.areEqual(footprintData.gender, "m")) {
                    nameText.setTextColor(maleColor);
                    placeholder = R.drawable.photo_m;
                } else {
                    nameText.setTextColor(femaleColor);
                    placeholder = R.drawable.photo_f;
                }
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context);
                }
                ImageLoader imageLoader = ImageLoader.instance;
                Intrinsics.checkNotNull(imageLoader);
                RequestCreator imageRequest =
                        imageLoader.load(footprintData.thumbUrl);
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                imageRequest.transform(new RoundedCornersTransform(
                        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics))));
                imageRequest.placeholder(placeholder);
                // Footprint thumbnails get no click listener; only the row and the icon respond.
                imageRequest.into(itemViewHolder.thumbImage);
                nameText.setText(footprintData.nickname);
                if (!Intrinsics.areEqual(footprintData.intro, "null")) {
                    // Replaces each two-character backslash-n sequence with a real newline, so
                    // "a\nb" as stored text shows on two lines.
                    String intro =
                            footprintData.intro.replace("\\n", "\n");
                    itemViewHolder.introText.setText(intro);
                } else {
                    itemViewHolder.introText.setText("");
                }
                ChatRowClickListener chatRowClickListener =
                        new ChatRowClickListener(this, position, 1);
                itemViewHolder.itemView.setOnClickListener(chatRowClickListener);
                // DetailClickListener gets kind 0 for footprints, 1 for friend01 rows and 2 for
                // friend-card rows.
                iconImage.setOnClickListener(new DetailClickListener(this, footprintData, 0));
                return;
            }
            case 3: {
                // Fully qualified because the simple name ItemViewHolder already refers to the
                // app.friend class used by mode 2.
                app.friendsearch.ItemViewHolder itemViewHolder =
                        (app.friendsearch.ItemViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "friendList01.get(position)");
                FriendData friendData = (FriendData)value;
                int maleColor = ContextCompat.getColor(this.context, R.color.text_male);
                int femaleColor = ContextCompat.getColor(this.context, R.color.text_female);
                ImageView iconImage = itemViewHolder.iconImage;
                // Reset first so that a recycled holder that showed the link icon for an earlier
                // row does not keep it.
                iconImage.setImageResource(R.drawable.ic_row_more);
                TextView nameText = itemViewHolder.nameText;
                int placeholder;
                // A fadUrl that is empty or the literal "null" keeps the more icon, and any other
                // value switches the icon to the link image; a null fadUrl throws
                // NullPointerException at length(). Both paths choose colour and placeholder from
                // gender in the same way.
                if (friendData.fadUrl.length() == 0
                        || Intrinsics.areEqual(friendData.fadUrl, "null")) {
                    if (Intrinsics.areEqual(friendData.gender, "m")) {
                        nameText.setTextColor(maleColor);
                        placeholder = R.drawable.photo_m;
                    } else {
                        nameText.setTextColor(femaleColor);
                        placeholder = R.drawable.photo_f;
                    }
                } else {
                    iconImage.setImageResource(R.drawable.ic_row_link);
                    if (Intrinsics.areEqual(friendData.gender, "m")) {
                        nameText.setTextColor(maleColor);
                        placeholder = R.drawable.photo_m;
                    } else {
                        nameText.setTextColor(femaleColor);
                        placeholder = R.drawable.photo_f;
                    }
                }
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context);
                }
                ImageLoader imageLoader = ImageLoader.instance;
                Intrinsics.checkNotNull(imageLoader);
                RequestCreator imageRequest =
                        imageLoader.load(friendData.thumbUrl);
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                imageRequest
                        .transform(new RoundedCornersTransform(
                                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics))));
                imageRequest.placeholder(placeholder);
                imageRequest.into(itemViewHolder.thumbImage);
                nameText.setText(friendData.nickname);
                // "null" clears a recycled holder's intro, and any other value has its backslash-n
                // sequences turned into newlines.
                if (!Intrinsics.areEqual(friendData.intro, "null")) {
                    String intro =
                            friendData.intro.replace("\\n", "\n");
                    itemViewHolder.introText.setText(intro);
                } else {
                    itemViewHolder.introText.setText("");
                }
                ChatRowClickListener chatRowClickListener =
                        new ChatRowClickListener(this, position, 3);
                itemViewHolder.itemView.setOnClickListener(chatRowClickListener);
                iconImage.setOnClickListener(new DetailClickListener(this, friendData, 1));
                return;
            }
            default: {
                // Reached by mode 4 and by any mode value the switch does not list, such as 5 or a
                // negative value.
                ItemCardViewHolder itemCardViewHolder =
                        (ItemCardViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "friendList.get(position)");
                FriendData friendData = (FriendData)value;
                int maleColor = ContextCompat.getColor(this.context, R.color.text_male);
                int femaleColor = ContextCompat.getColor(this.context, R.color.text_female);
                ImageView iconImage = itemCardViewHolder.iconImage;
                iconImage.setImageResource(R.drawable.ic_row_more);
                TextView nameText = itemCardViewHolder.nameText;
                // Starts as the male image and changes only for genders other than "m", which
                // yields the same choice as the explicit branches in mode 3.
                int placeholder = R.drawable.photo_m;
                if (friendData.fadUrl.length() == 0
                        || Intrinsics.areEqual(friendData.fadUrl, "null")) {
                    if (Intrinsics.areEqual(friendData.gender, "m")) {
                        nameText.setTextColor(maleColor);
                    } else {
                        placeholder = R.drawable.photo_f;
                        nameText.setTextColor(femaleColor);
                    }
                } else {
                    // The link icon replaces the more icon set above only when fadUrl holds a real
                    // value.
                    iconImage.setImageResource(R.drawable.ic_row_link);
                    if (Intrinsics.areEqual(friendData.gender, "m")) {
                        nameText.setTextColor(maleColor);
                    } else {
                        placeholder = R.drawable.photo_f;
                        nameText.setTextColor(femaleColor);
                    }
                }
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context);
                }
                ImageLoader imageLoader = ImageLoader.instance;
                Intrinsics.checkNotNull(imageLoader);
                RequestCreator imageRequest =
                        imageLoader.load(friendData.thumbUrl);
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                imageRequest
                        .transform(new RoundedCornersTransform(
                                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics))));
                imageRequest.placeholder(placeholder);
                imageRequest.into(itemCardViewHolder.thumbImage);
                nameText.setText(friendData.nickname);
                if (!Intrinsics.areEqual(friendData.intro, "null")) {
                    String intro =
                            friendData.intro.replace("\\n", "\n");
                    itemCardViewHolder.introText.setText(intro);
                } else {
                    itemCardViewHolder.introText.setText("");
                }
                ChatRowClickListener chatRowClickListener =
                        new ChatRowClickListener(this, position, 2);
                itemCardViewHolder.itemView.setOnClickListener(chatRowClickListener);
                iconImage.setOnClickListener(new DetailClickListener(this, friendData, 2));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field this.viewType, the adapter mode. The parameter viewType is the
        // per-row value from getItemViewType and is consulted only in mode 0.
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(this.context);
                View itemView;
                // Row type 1 inflates the self message layout, 2 the self photo, 3 the companion
                // message, 4 the companion photo, and 5 or any other value the date layout.
                if (viewType != 1) {
                    if (viewType != 2) {
                        if (viewType != 3) {
                            if (viewType != 4) {
                                // attachToRoot is false because RecyclerView attaches item views
                                // itself; parent only supplies layout parameters.
                                itemView = inflater.inflate(R.layout.list_item_chat_date, parent, false);
                                Intrinsics.checkNotNullExpressionValue(
                                        itemView, "layoutInflater.inflate(R\u2026chat_date, parent, false)");
                            } else {
                                itemView = inflater.inflate(R.layout.list_item_chat_companion_photo, parent, false);
                                Intrinsics.checkNotNullExpressionValue(
                                        itemView, "layoutInflater.inflate(R\u2026ion_photo, parent, false)");
                            }
                        } else {
                            itemView = inflater.inflate(R.layout.list_item_chat_companion_message, parent, false);
                            Intrinsics.checkNotNullExpressionValue(
                                    itemView, "layoutInflater.inflate(R\u2026n_message, parent, false)");
                        }
                    } else {
                        itemView = inflater.inflate(R.layout.list_item_chat_self_photo, parent, false);
                        Intrinsics.checkNotNullExpressionValue(
                                itemView, "layoutInflater.inflate(R\u2026elf_photo, parent, false)");
                    }
                } else {
                    itemView = inflater.inflate(R.layout.list_item_chat_self_message, parent, false);
                    Intrinsics.checkNotNullExpressionValue(
                            itemView, "layoutInflater.inflate(R\u2026f_message, parent, false)");
                }
                ChatViewHolder holder = new ChatViewHolder(itemView);
                // The same type chain runs again so that only the views this layout contains are
                // looked up. Each lookup is checked at once, so a layout missing one of these ids
                // fails here rather than later in binding.
                if (viewType != 1) {
                    if (viewType != 2) {
                        if (viewType != 3) {
                            if (viewType != 4) {
                                // Type 5 is the only fallback type that gets a field, because
                                // getItemViewType never returns anything outside 1 to 5.
                                if (viewType == 5) {
                                    TextView plainText = itemView.findViewById(R.id.textView15);
                                    Intrinsics.checkNotNullExpressionValue(
                                            plainText, "itemView.textView15");
                                    holder.plainText = plainText;
                                }
                            } else {
                                // The companion photo layout carries the stamp, the photo and the
                                // time caption, which binding fills from pendingUrl, photoUrl and
                                // getTime.
                                ImageView stampImage = itemView.findViewById(R.id.imageView43);
                                Intrinsics.checkNotNullExpressionValue(
                                        stampImage, "itemView.imageView43");
                                holder.stampImage = stampImage;
                                ImageView mediaImage = itemView.findViewById(R.id.imageView44);
                                Intrinsics.checkNotNullExpressionValue(
                                        mediaImage, "itemView.imageView44");
                                holder.mediaImage = mediaImage;
                                TextView mediaCaption = itemView.findViewById(R.id.textView38);
                                Intrinsics.checkNotNullExpressionValue(
                                        mediaCaption, "itemView.textView38");
                                holder.mediaCaption = mediaCaption;
                            }
                        } else {
                            // The companion message layout carries the avatar, the message text
                            // and the time text.
                            ImageView avatarImage = itemView.findViewById(R.id.imageView26);
                            Intrinsics.checkNotNullExpressionValue(
                                    avatarImage, "itemView.imageView26");
                            holder.avatarImage = avatarImage;
                            TextView captionText = itemView.findViewById(R.id.textView19);
                            Intrinsics.checkNotNullExpressionValue(
                                    captionText, "itemView.textView19");
                            holder.captionText = captionText;
                            TextView detailText = itemView.findViewById(R.id.textView20);
                            Intrinsics.checkNotNullExpressionValue(
                                    detailText, "itemView.textView20");
                            holder.detailText = detailText;
                        }
                    } else {
                        // The self photo layout has no message view, only the photo, its time and
                        // its read status.
                        ImageView photoImage = itemView.findViewById(R.id.imageView42);
                        Intrinsics.checkNotNullExpressionValue(
                                photoImage, "itemView.imageView42");
                        holder.photoImage = photoImage;
                        TextView photoDate = itemView.findViewById(R.id.textView36);
                        Intrinsics.checkNotNullExpressionValue(
                                photoDate, "itemView.textView36");
                        holder.photoDate = photoDate;
                        TextView photoReadStatus = itemView.findViewById(R.id.textView37);
                        Intrinsics.checkNotNullExpressionValue(
                                photoReadStatus, "itemView.textView37");
                        holder.photoReadStatus = photoReadStatus;
                    }
                } else {
                    // The self message layout carries the HTML message, the time and the read
                    // status.
                    TextView messageHtml = itemView.findViewById(R.id.textView16);
                    Intrinsics.checkNotNullExpressionValue(messageHtml, "itemView.textView16");
                    holder.messageHtml = messageHtml;
                    TextView dateLabel = itemView.findViewById(R.id.textView17);
                    Intrinsics.checkNotNullExpressionValue(dateLabel, "itemView.textView17");
                    holder.dateLabel = dateLabel;
                    TextView readStatus = itemView.findViewById(R.id.textView18);
                    Intrinsics.checkNotNullExpressionValue(readStatus, "itemView.textView18");
                    holder.readStatus = readStatus;
                }
                return holder;
            }
            case 1: {
                // Modes 1 to 4 ignore the row type and inflate one layout per mode, so every row
                // in such a list shares a holder class.
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_chatlist, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new ChatListViewHolder(view);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_footprint, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new ItemViewHolder(view);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_friend01, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new app.friendsearch.ItemViewHolder(view);
            }
            // The default mode inflates the card layout for FriendData; onBindViewHolder casts to
            // ItemCardViewHolder for the same set of modes.
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_friend, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new ItemCardViewHolder(view);
            }
        }
    }
}
