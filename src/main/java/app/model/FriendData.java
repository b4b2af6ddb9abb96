package app.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.google.android.material.datepicker.f_2;

/**
 * Has the fields of ChatListData with fadurl in place of absoluteTime. Unlike there, good and
 * fadurl are optional.
 */
public final class FriendData implements Serializable {
    public String age;
    public int blocked;
    public String fadUrl;
    public String footTime;
    public String gender;
    public int good;
    public String intro;
    public String nickname;
    public int newFlag;
    public int newMsg;
    public String prefecture;
    public String thumbUrl;
    public int uid;

    /**
     * The "" default for fadUrl matters: hashCode dereferences it, and fillFromJson may never
     * assign it.
     */
    public FriendData() {
        this.uid = 0;
        this.thumbUrl = "";
        this.nickname = "";
        this.prefecture = "";
        this.gender = "";
        this.age = "";
        this.intro = "";
        this.newFlag = 0;
        this.newMsg = 0;
        this.blocked = 0;
        this.footTime = "";
        this.good = 0;
        this.fadUrl = "";
    }

    /**
     * The keys uid through foottime are required. A missing one throws before the optional keys
     * are read.
     */
    public final void fillFromJson(JSONObject jSONObject) {
        try {
            this.uid = jSONObject.getInt("uid");
            String string = jSONObject.getString("thumburl");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"thumburl\")", string);
            this.thumbUrl = string;
            String string2 = jSONObject.getString("nickname");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"nickname\")", string2);
            this.nickname = string2;
            String string3 = jSONObject.getString("prefecture");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"prefecture\")", string3);
            this.prefecture = string3;
            String string4 = jSONObject.getString("gender");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"gender\")", string4);
            this.gender = string4;
            String string5 = jSONObject.getString("age");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"age\")", string5);
            this.age = string5;
            String string6 = jSONObject.getString("intro");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"intro\")", string6);
            this.intro = string6;
            this.newFlag = jSONObject.getInt("newflag");
            this.newMsg = jSONObject.getInt("newmsg");
            this.blocked = jSONObject.getInt("blocked");
            String string7 = jSONObject.getString("foottime");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"foottime\")", string7);
            this.footTime = string7;
            // An absent good or fadurl keeps its previous value, which on a fresh instance is 0 or
            // "".
            if (jSONObject.has("good")) {
                this.good = jSONObject.getInt("good");
            }
            if (jSONObject.has("fadurl")) {
                String string8 = jSONObject.getString("fadurl");
                util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"fadurl\")", string8);
                this.fadUrl = string8;
            }
        } catch (Throwable th) {
            // A JSONException escapes undeclared, after the fields read before the failing key are
            // already updated.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendData)) {
            return false;
        }
        FriendData friendData = (FriendData) obj;
        if (this.uid != friendData.uid || !util.Intrinsics.areEqual(this.thumbUrl, friendData.thumbUrl) || !util.Intrinsics.areEqual(this.nickname, friendData.nickname) || !util.Intrinsics.areEqual(this.prefecture, friendData.prefecture) || !util.Intrinsics.areEqual(this.gender, friendData.gender) || !util.Intrinsics.areEqual(this.age, friendData.age) || !util.Intrinsics.areEqual(this.intro, friendData.intro) || this.newFlag != friendData.newFlag || this.newMsg != friendData.newMsg || this.blocked != friendData.blocked || !util.Intrinsics.areEqual(this.footTime, friendData.footTime) || this.good != friendData.good || !util.Intrinsics.areEqual(this.fadUrl, friendData.fadUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // fadUrl is dereferenced directly and must stay non-null. Keep the field list in step with
        // equals.
        return this.fadUrl.hashCode() + f_2.f(this.good, f_2.g(this.footTime, f_2.f(this.blocked, f_2.f(this.newMsg, f_2.f(this.newFlag, f_2.g(this.intro, f_2.g(this.age, f_2.g(this.gender, f_2.g(this.prefecture, f_2.g(this.nickname, f_2.g(this.thumbUrl, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Labels follow the JSON keys, for example fadurl rather than fadUrl.
        StringBuilder sb = new StringBuilder("FriendData(uid=");
        sb.append(this.uid);
        sb.append(", thumburl=");
        sb.append(this.thumbUrl);
        sb.append(", nickname=");
        sb.append(this.nickname);
        sb.append(", prefecture=");
        sb.append(this.prefecture);
        sb.append(", gender=");
        sb.append(this.gender);
        sb.append(", age=");
        sb.append(this.age);
        sb.append(", intro=");
        sb.append(this.intro);
        sb.append(", newflag=");
        sb.append(this.newFlag);
        sb.append(", newmsg=");
        sb.append(this.newMsg);
        sb.append(", blocked=");
        sb.append(this.blocked);
        sb.append(", foottime=");
        sb.append(this.footTime);
        sb.append(", good=");
        sb.append(this.good);
        sb.append(", fadurl=");
        return f_2.m(sb, this.fadUrl, ')');
    }

    /** The ad link under its JSON name, as the row-tap code reads it. */
    public final String getFadurl() {
        return this.fadUrl;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast passes the original exception through unchanged.
        throw (T) thrown;
    }
}
