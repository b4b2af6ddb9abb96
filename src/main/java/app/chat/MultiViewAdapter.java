package app.chat;

import com.evvolin.app.R;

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

/**
 * One adapter class serving five lists, chosen by viewType. 0 is a chat thread, 1 a chat list, 2
 * footprints, 3 a friend list and any other value a friend card list. onCreateViewHolder and
 * onBindViewHolder must agree on the holder class for each viewType, because binding casts the
 * holder without checking it.
 */
public final class MultiViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read as a String only by viewType 0 binding. The constructor sets it to "" for that case, so
     * the length checks there never see null unless something assigns it.
     */
    public Object pendingUrl;
    public final int viewType;
    public final Context context;
    public Object listener;
    public Object activity;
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
            default:
                this.context = context;
                this.items = new ArrayList();
                this.pendingUrl = "";
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the same size. The split only mirrors the other per-type switches.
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
        // Only the chat thread uses several row layouts. All other lists return the superclass
        // value.
        switch (viewType) {
            case 0:
                // 1/2: own message/photo, 3/4: partner message/photo, 5: any other row
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "chatList.get(position)");
                ChatData chatData = (ChatData)value;
                if (Intrinsics.areEqual(chatData.type, "me")) {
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
        // Also reached for viewType 0 only if the switch falls through, which the returns above
        // prevent.
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts holder to the class its onCreateViewHolder case built and casts the item
        // to its own model class. Items of the wrong class fail with ClassCastException.
        switch (viewType) {
            case 0: {
                ChatViewHolder chatViewHolder = (ChatViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "chatList.get(position)");
                ChatData chatData = (ChatData)value;
                // The branch tests here must match getItemViewType exactly. Each row binds only
                // the holder fields its layout filled, and any other field would be null and
                // throw.
                if (Intrinsics.areEqual(chatData.type, "me")) {
                    if (chatData.msgType == 1) {
                        TextView textView16 = chatViewHolder.messageHtml;
                        if (textView16 != null) {
                            String message = chatData.message;
                            Intrinsics.checkNotNullParameter(message, "html");
                            textView16.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
                            TextView textView162 = chatViewHolder.messageHtml;
                            if (textView162 != null) {
                                textView162.setMovementMethod(LinkMovementMethod.getInstance());
                                TextView textView17 = chatViewHolder.dateLabel;
                                if (textView17 != null) {
                                    textView17.setText(chatData.getTime());
                                    TextView textView18 = chatViewHolder.readStatus;
                                    if (textView18 != null) {
                                        // The first label appears only when read is exactly "0".
                                        // Any other value shows the second.
                                        textView18.setText(Intrinsics.areEqual(chatData.read, "0") ? "未読" : "既読");
                                        View view2 = chatViewHolder.messageHtml;
                                        if (view2 != null) {
                                            // The layout listener is constructed with kind 4 and
                                            // this holder.
                                            view2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHolderLayoutListener(4, chatViewHolder));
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
                        // The loader is created once, with the first context that reaches this
                        // point. Later binds reuse it whatever their context.
                        if (ImageLoader.instance == null) {
                            ImageLoader.instance = new ImageLoader(context);
                        }
                        ImageLoader imageLoader = ImageLoader.instance;
                        Intrinsics.checkNotNull(imageLoader);
                        // photoUrl is appended straight after the host, so it must begin with the
                        // path's leading slash.
                        RequestCreator imageRequest = imageLoader.load("https://photo-server.example" + chatData.photoUrl);
                        Resources resources = context.getResources();
                        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                        // Unit 1 is dip, so the corner radius is 2dp converted to pixels and
                        // rounded. At density 3.0 this is 6px, and at 1.5 it is 3px.
                        imageRequest.transform(new RoundedCornersTransform(Math.round(TypedValue.applyDimension(1, 2, displayMetrics))));
                        ImageView imageView = chatViewHolder.photoImage;
                        if (imageView != null) {
                            imageRequest.into(imageView);
                            ImageView imageView2 = chatViewHolder.photoImage;
                            if (imageView2 != null) {
                                imageView2.setOnClickListener(new ImageClickListener(this, 0));
                                TextView textView36 = chatViewHolder.photoDate;
                                if (textView36 != null) {
                                    textView36.setText(chatData.getTime());
                                    TextView textView37 = chatViewHolder.photoReadStatus;
                                    if (textView37 != null) {
                                        textView37.setText(Intrinsics.areEqual(chatData.read, "0") ? "未読" : "既読");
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
                    TextView textView;
                    String time;
                    if (chatData.msgType == 1) {
                        // The partner avatar loads only when pendingUrl is non-empty. The click
                        // listener and texts below are set either way.
                        if (((String)this.pendingUrl).length() != 0) {
                            Context context = this.context;
                            Intrinsics.checkNotNullParameter(context, "context");
                            if (ImageLoader.instance == null) {
                                ImageLoader.instance = new ImageLoader(context);
                            }
                            ImageLoader imageLoader = ImageLoader.instance;
                            Intrinsics.checkNotNull(imageLoader);
                            // pendingUrl is used as a full URL, unlike photoUrl, which gets the
                            // host prefix.
                            RequestCreator imageRequest =
                                    imageLoader.load((String)this.pendingUrl);
                            Resources resources = context.getResources();
                            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                            Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                            imageRequest
                                    .transform(new RoundedCornersTransform(Math.round(
                                            TypedValue.applyDimension(1, 2, displayMetrics))));
                            ImageView imageView = chatViewHolder.avatarImage;
                            if (imageView != null) {
                                imageRequest.into(imageView);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageView26");
                                throw null;
                            }
                        }
                        ImageView imageView2 = chatViewHolder.avatarImage;
                        if (imageView2 != null) {
                            imageView2.setOnClickListener(
                                    new ChatItemClickListener(this, chatData, 0));
                            TextView textView19 = chatViewHolder.captionText;
                            if (textView19 != null) {
                                textView19.setText(chatData.message);
                                textView = chatViewHolder.detailText;
                                if (textView != null) {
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
                        // A partner photo row needs a non-empty photoUrl, or the method returns
                        // early and binds nothing. Within it, the stamp image loads from
                        // pendingUrl only when that is non-empty.
                        if (((String)this.pendingUrl).length() != 0) {
                            Context context2 = this.context;
                            Intrinsics.checkNotNullParameter(context2, "context");
                            if (ImageLoader.instance == null) {
                                ImageLoader.instance = new ImageLoader(context2);
                            }
                            ImageLoader imageLoader = ImageLoader.instance;
                            Intrinsics.checkNotNull(imageLoader);
                            RequestCreator imageRequest =
                                    imageLoader.load((String)this.pendingUrl);
                            ImageView imageView = chatViewHolder.stampImage;
                            if (imageView != null) {
                                imageRequest.into(imageView);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageView43");
                                throw null;
                            }
                        }
                        ImageView imageView3 = chatViewHolder.stampImage;
                        if (imageView3 != null) {
                            imageView3.setOnClickListener(
                                    new ChatItemClickListener(this, chatData, 1));
                            Context context3 = this.context;
                            Intrinsics.checkNotNullParameter(context3, "context");
                            if (ImageLoader.instance == null) {
                                ImageLoader.instance = new ImageLoader(context3);
                            }
                            ImageLoader imageLoader = ImageLoader.instance;
                            Intrinsics.checkNotNull(imageLoader);
                            // The photo itself goes into mediaImage, and the stamp view above
                            // holds the pendingUrl image.
                            RequestCreator imageRequest2 = imageLoader.load(
                                    "https://photo-server.example" + chatData.photoUrl);
                            ImageView imageView4 = chatViewHolder.mediaImage;
                            if (imageView4 != null) {
                                imageRequest2.into(imageView4);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("imageView44");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("imageView43");
                            throw null;
                        }
                        ImageView imageView5 = chatViewHolder.mediaImage;
                        if (imageView5 != null) {
                            imageView5.setOnClickListener(new ImageClickListener(this, 1));
                            textView = chatViewHolder.mediaCaption;
                            if (textView != null) {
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
                        // Leaves this recycled row unbound, the same as the own-photo case with an
                        // empty photoUrl.
                        return;
                    }
                    // Both partner branches assign textView and time, so this one call sets
                    // detailText or mediaCaption.
                    textView.setText(time);
                } else {
                    // A type other than "me" or "pt" is row type 5, which shows only the extra
                    // text.
                    TextView textView3 = chatViewHolder.plainText;
                    if (textView3 != null) {
                        textView3.setText(chatData.extra);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textView15");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                ChatListViewHolder chatListViewHolder = (ChatListViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "chatListDataList.get(position)");
                ChatListData chatListData = (ChatListData)value;
                ImageView imageView = chatListViewHolder.iconImage;
                // The icon is reset on every bind because the holder may be recycled.
                imageView.setImageResource(R.drawable.ic_row_more);
                int color = ContextCompat.getColor(this.context, R.color.text_male);
                int color2 = ContextCompat.getColor(this.context, R.color.text_female);
                TextView textView2 = chatListViewHolder.nameText;
                // name colour and placeholder depend on the gender
                int placeholder;
                if (Intrinsics.areEqual(chatListData.gender, "m")) {
                    textView2.setTextColor(color);
                    placeholder = R.drawable.photo_m;
                } else {
                    textView2.setTextColor(color2);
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
                        imageLoader.load(chatListData.thumbUrl);
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.getDisplayMetrics()");
                imageRequest.transform(new RoundedCornersTransform(
                        Math.round(TypedValue.applyDimension(1, 2, displayMetrics))));
                imageRequest.placeholder(placeholder);
                ImageView imageView2 = chatListViewHolder.thumbImage;
                imageRequest.into(imageView2);
                imageView2.setOnClickListener(new ChatListClickListener(this, chatListData, 0));
                textView2.setText(chatListData.nickname);
                // A literal "null" string is treated as no intro, and clears a recycled holder's
                // text.
                if (!Intrinsics.areEqual(chatListData.intro, "null")) {
                    String intro = chatListData.intro;
                    chatListViewHolder.introText.setText(intro);
                } else {
                    chatListViewHolder.introText.setText("");
                }
                TextView textView3 = chatListViewHolder.badgeText;
                String str;
                // Visibility 0 shows the badge. 4 hides it but keeps its space, so the row layout
                // does not shift between rows with and without unread messages.
                if (chatListData.newMsg != 0) {
                    textView3.setVisibility(0);
                    str = String.valueOf(chatListData.newMsg);
                } else {
                    textView3.setVisibility(4);
                    str = "";
                }
                textView3.setText(str);
                // absoluteTime must match this pattern exactly. Only the clock part is shown, so a
                // time part of 13:05:42 shows as 13:05.
                DateTimeFormatter formatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                String absoluteTime = chatListData.absoluteTime;
                LocalDateTime dateTime = LocalDateTime.parse(absoluteTime, formatter);
                DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                chatListViewHolder.timeText.setText(timeFormatter.format(dateTime));
                // The position is fixed when the row is bound. If items change without a rebind,
                // the click still refers to the old position.
                ChatRowClickListener chatRowClickListener =
                        new ChatRowClickListener(this, position, 0);
                View view = chatListViewHolder.itemView;
                view.setOnClickListener(chatRowClickListener);
                // Kind 0 is for the thumbnail and kind 1 for the icon, so the two images can act
                // differently on the same row.
                imageView.setOnClickListener(new ChatListClickListener(this, chatListData, 1));
                return;
            }
            case 2: {
                ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "footprintDataList.get(position)");
                FootprintData footprintData = (FootprintData)value;
                int color3 = ContextCompat.getColor(this.context, R.color.text_male);
                int color4 = ContextCompat.getColor(this.context, R.color.text_female);
                ImageView imageView3 = itemViewHolder.iconImage;
                imageView3.setImageResource(R.drawable.ic_row_more);
                TextView textView4 = itemViewHolder.nameText;
                int i2;
                // "m" gets the first colour and placeholder. Every other gender value, including
                // an empty one, gets the second pair.
                if (Intrinsics.areEqual(footprintData.gender, "m")) {
                    textView4.setTextColor(color3);
                    i2 = R.drawable.photo_m;
                } else {
                    textView4.setTextColor(color4);
                    i2 = R.drawable.photo_f;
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
                        Math.round(TypedValue.applyDimension(1, 2, displayMetrics))));
                imageRequest.placeholder(i2);
                imageRequest.into(itemViewHolder.thumbImage);
                textView4.setText(footprintData.nickname);
                // Unlike the chat list, intros here turn each literal backslash-n pair into a line
                // break. For example, a backslash-n between "a" and "b" shows "a" and "b" on two
                // lines.
                if (!Intrinsics.areEqual(footprintData.intro, "null")) {
                    String str2 =
                            footprintData.intro.replace("\\n", "\n");
                    itemViewHolder.introText.setText(str2);
                } else {
                    itemViewHolder.introText.setText("");
                }
                // Kind 1 marks the footprint list, and the friend lists use kinds 2 and 3.
                ChatRowClickListener chatRowClickListener2 =
                        new ChatRowClickListener(this, position, 1);
                View view2 = itemViewHolder.itemView;
                view2.setOnClickListener(chatRowClickListener2);
                imageView3.setOnClickListener(new DetailClickListener(this, footprintData, 0));
                return;
            }
            case 3: {
                app.friendsearch.ItemViewHolder itemViewHolder2 =
                        (app.friendsearch.ItemViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "friendList01.get(position)");
                FriendData friendData2 = (FriendData)value;
                int color5 = ContextCompat.getColor(this.context, R.color.text_male);
                int color6 = ContextCompat.getColor(this.context, R.color.text_female);
                ImageView imageView4 = itemViewHolder2.iconImage;
                imageView4.setImageResource(R.drawable.ic_row_more);
                TextView textView5 = itemViewHolder2.nameText;
                int i3;
                // An empty or literal "null" fadUrl keeps the default icon. Any other value swaps
                // in a different icon. Colour and placeholder follow the gender either way.
                if (friendData2.fadUrl.length() == 0
                        || Intrinsics.areEqual(friendData2.fadUrl, "null")) {
                    if (Intrinsics.areEqual(friendData2.gender, "m")) {
                        textView5.setTextColor(color5);
                        i3 = R.drawable.photo_m;
                    } else {
                        textView5.setTextColor(color6);
                        i3 = R.drawable.photo_f;
                    }
                } else {
                    imageView4.setImageResource(R.drawable.ic_row_link);
                    if (Intrinsics.areEqual(friendData2.gender, "m")) {
                        textView5.setTextColor(color5);
                        i3 = R.drawable.photo_m;
                    } else {
                        textView5.setTextColor(color6);
                        i3 = R.drawable.photo_f;
                    }
                }
                Context context5 = this.context;
                Intrinsics.checkNotNullParameter(context5, "context");
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context5);
                }
                ImageLoader imageLoader5 = ImageLoader.instance;
                Intrinsics.checkNotNull(imageLoader5);
                RequestCreator imageRequest5 =
                        imageLoader5.load(friendData2.thumbUrl);
                Resources resources5 = context5.getResources();
                Intrinsics.checkNotNullExpressionValue(resources5, "context.resources");
                DisplayMetrics displayMetrics5 = resources5.getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics5, "resources.getDisplayMetrics()");
                imageRequest5
                        .transform(new RoundedCornersTransform(
                                Math.round(TypedValue.applyDimension(1, 2, displayMetrics5))));
                imageRequest5.placeholder(i3);
                imageRequest5.into(itemViewHolder2.thumbImage);
                textView5.setText(friendData2.nickname);
                if (!Intrinsics.areEqual(friendData2.intro, "null")) {
                    String str3 =
                            friendData2.intro.replace("\\n", "\n");
                    itemViewHolder2.introText.setText(str3);
                } else {
                    itemViewHolder2.introText.setText("");
                }
                ChatRowClickListener chatRowClickListener3 =
                        new ChatRowClickListener(this, position, 3);
                View view3 = itemViewHolder2.itemView;
                view3.setOnClickListener(chatRowClickListener3);
                imageView4.setOnClickListener(new DetailClickListener(this, friendData2, 1));
                return;
            }
            default: {
                ItemCardViewHolder itemCardViewHolder =
                        (ItemCardViewHolder)holder;
                Object value = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(value, "friendList.get(position)");
                FriendData friendData = (FriendData)value;
                int color7 = ContextCompat.getColor(this.context, R.color.text_male);
                int color8 = ContextCompat.getColor(this.context, R.color.text_female);
                ImageView imageView5 = itemCardViewHolder.iconImage;
                imageView5.setImageResource(R.drawable.ic_row_more);
                TextView textView6 = itemCardViewHolder.nameText;
                // Starts with the "m" placeholder and switches only for other genders. The result
                // matches the explicit assignments in case 3.
                int i4 = R.drawable.photo_m;
                if (friendData.fadUrl.length() == 0
                        || Intrinsics.areEqual(friendData.fadUrl, "null")) {
                    if (Intrinsics.areEqual(friendData.gender, "m")) {
                        textView6.setTextColor(color7);
                    } else {
                        i4 = R.drawable.photo_f;
                        textView6.setTextColor(color8);
                    }
                } else {
                    imageView5.setImageResource(R.drawable.ic_row_link);
                    if (Intrinsics.areEqual(friendData.gender, "m")) {
                        textView6.setTextColor(color7);
                    } else {
                        i4 = R.drawable.photo_f;
                        textView6.setTextColor(color8);
                    }
                }
                Context context6 = this.context;
                Intrinsics.checkNotNullParameter(context6, "context");
                if (ImageLoader.instance == null) {
                    ImageLoader.instance = new ImageLoader(context6);
                }
                ImageLoader imageLoader6 = ImageLoader.instance;
                Intrinsics.checkNotNull(imageLoader6);
                RequestCreator imageRequest6 =
                        imageLoader6.load(friendData.thumbUrl);
                Resources resources6 = context6.getResources();
                Intrinsics.checkNotNullExpressionValue(resources6, "context.resources");
                DisplayMetrics displayMetrics6 = resources6.getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics6, "resources.getDisplayMetrics()");
                imageRequest6
                        .transform(new RoundedCornersTransform(
                                Math.round(TypedValue.applyDimension(1, 2, displayMetrics6))));
                imageRequest6.placeholder(i4);
                imageRequest6.into(itemCardViewHolder.thumbImage);
                textView6.setText(friendData.nickname);
                if (!Intrinsics.areEqual(friendData.intro, "null")) {
                    String str4 =
                            friendData.intro.replace("\\n", "\n");
                    itemCardViewHolder.introText.setText(str4);
                } else {
                    itemCardViewHolder.introText.setText("");
                }
                ChatRowClickListener chatRowClickListener4 =
                        new ChatRowClickListener(this, position, 2);
                View view4 = itemCardViewHolder.itemView;
                view4.setOnClickListener(chatRowClickListener4);
                imageView5.setOnClickListener(new DetailClickListener(this, friendData, 2));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parameter viewType is the row type from getItemViewType, and this.viewType selects
        // the list. Only list type 0 uses the row type.
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from = LayoutInflater.from(this.context);
                ChatViewHolder st;
                View inflate2;
                // Row types 1 to 4 pick the own-message, own-photo, partner-message and
                // partner-photo layouts. Everything else, including 5, gets the date layout.
                if (viewType != 1) {
                    if (viewType != 2) {
                        if (viewType != 3) {
                            if (viewType != 4) {
                                inflate2 = from.inflate(R.layout.list_item_chat_date, parent, false);
                                Intrinsics.checkNotNullExpressionValue(
                                        inflate2, "layoutInflater.inflate(R\u2026chat_date, parent, false)");
                            } else {
                                inflate2 = from.inflate(R.layout.list_item_chat_companion_photo, parent, false);
                                Intrinsics.checkNotNullExpressionValue(
                                        inflate2, "layoutInflater.inflate(R\u2026ion_photo, parent, false)");
                            }
                        } else {
                            inflate2 = from.inflate(R.layout.list_item_chat_companion_message, parent, false);
                            Intrinsics.checkNotNullExpressionValue(
                                    inflate2, "layoutInflater.inflate(R\u2026n_message, parent, false)");
                        }
                    } else {
                        inflate2 = from.inflate(R.layout.list_item_chat_self_photo, parent, false);
                        Intrinsics.checkNotNullExpressionValue(
                                inflate2, "layoutInflater.inflate(R\u2026elf_photo, parent, false)");
                    }
                } else {
                    inflate2 = from.inflate(R.layout.list_item_chat_self_message, parent, false);
                    Intrinsics.checkNotNullExpressionValue(
                            inflate2, "layoutInflater.inflate(R\u2026f_message, parent, false)");
                }
                // Only the fields for this row type are filled below, and all others stay null. A
                // row type that is not 1 to 5 would leave every field null.
                st = new ChatViewHolder(inflate2);
                if (viewType != 1) {
                    if (viewType != 2) {
                        if (viewType != 3) {
                            if (viewType != 4) {
                                if (viewType == 5) {
                                    TextView textView = (TextView)inflate2.findViewById(R.id.textView15);
                                    Intrinsics.checkNotNullExpressionValue(
                                            textView, "itemView.textView15");
                                    st.plainText = textView;
                                }
                            } else {
                                ImageView imageView = (ImageView)inflate2.findViewById(R.id.imageView43);
                                Intrinsics.checkNotNullExpressionValue(
                                        imageView, "itemView.imageView43");
                                st.stampImage = imageView;
                                ImageView imageView2 = (ImageView)inflate2.findViewById(R.id.imageView44);
                                Intrinsics.checkNotNullExpressionValue(
                                        imageView2, "itemView.imageView44");
                                st.mediaImage = imageView2;
                                TextView textView2 = (TextView)inflate2.findViewById(R.id.textView38);
                                Intrinsics.checkNotNullExpressionValue(
                                        textView2, "itemView.textView38");
                                st.mediaCaption = textView2;
                            }
                        } else {
                            ImageView imageView3 = (ImageView)inflate2.findViewById(R.id.imageView26);
                            Intrinsics.checkNotNullExpressionValue(
                                    imageView3, "itemView.imageView26");
                            st.avatarImage = imageView3;
                            TextView textView3 = (TextView)inflate2.findViewById(R.id.textView19);
                            Intrinsics.checkNotNullExpressionValue(
                                    textView3, "itemView.textView19");
                            st.captionText = textView3;
                            TextView textView4 = (TextView)inflate2.findViewById(R.id.textView20);
                            Intrinsics.checkNotNullExpressionValue(
                                    textView4, "itemView.textView20");
                            st.detailText = textView4;
                        }
                    } else {
                        ImageView imageView4 = (ImageView)inflate2.findViewById(R.id.imageView42);
                        Intrinsics.checkNotNullExpressionValue(
                                imageView4, "itemView.imageView42");
                        st.photoImage = imageView4;
                        TextView textView5 = (TextView)inflate2.findViewById(R.id.textView36);
                        Intrinsics.checkNotNullExpressionValue(
                                textView5, "itemView.textView36");
                        st.photoDate = textView5;
                        TextView textView6 = (TextView)inflate2.findViewById(R.id.textView37);
                        Intrinsics.checkNotNullExpressionValue(
                                textView6, "itemView.textView37");
                        st.photoReadStatus = textView6;
                    }
                } else {
                    TextView textView7 = (TextView)inflate2.findViewById(R.id.textView16);
                    Intrinsics.checkNotNullExpressionValue(textView7, "itemView.textView16");
                    st.messageHtml = textView7;
                    TextView textView8 = (TextView)inflate2.findViewById(R.id.textView17);
                    Intrinsics.checkNotNullExpressionValue(textView8, "itemView.textView17");
                    st.dateLabel = textView8;
                    TextView textView9 = (TextView)inflate2.findViewById(R.id.textView18);
                    Intrinsics.checkNotNullExpressionValue(textView9, "itemView.textView18");
                    st.readStatus = textView9;
                }
                return st;
            }
            // Each list type has one layout, so the row type is ignored here.
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.list_item_chatlist, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "view");
                return new ChatListViewHolder(inflate2);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.list_item_footprint, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "view");
                return new ItemViewHolder(inflate2);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.list_item_friend01, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "view");
                return new app.friendsearch.ItemViewHolder(inflate2);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.list_item_friend, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "view");
                return new ItemCardViewHolder(inflate2);
            }
        }
    }
}
