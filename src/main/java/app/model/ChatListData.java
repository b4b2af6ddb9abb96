package app.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.google.android.material.datepicker.f_2;

/**
 * Row of the chat list. The constructor fills "" and 0 so an unfilled instance holds no null
 * field.
 */
public final class ChatListData implements Serializable {
    public String absoluteTime;
    public String age;
    public int blocked;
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

    public ChatListData() {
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
        this.absoluteTime = "";
    }

    /**
     * All thirteen keys are required. The last one is spelled absoluteTime, unlike the lower-case
     * keys before it.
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
            this.good = jSONObject.getInt("good");
            String string8 = jSONObject.getString("absoluteTime");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"absoluteTime\")", string8);
            this.absoluteTime = string8;
        } catch (Throwable th) {
            // A missing or non-numeric value throws JSONException undeclared. Fields read before
            // the failing key are already updated and the rest keep their old values.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatListData)) {
            return false;
        }
        ChatListData chatListData = (ChatListData) obj;
        if (this.uid != chatListData.uid || !util.Intrinsics.areEqual(this.thumbUrl, chatListData.thumbUrl) || !util.Intrinsics.areEqual(this.nickname, chatListData.nickname) || !util.Intrinsics.areEqual(this.prefecture, chatListData.prefecture) || !util.Intrinsics.areEqual(this.gender, chatListData.gender) || !util.Intrinsics.areEqual(this.age, chatListData.age) || !util.Intrinsics.areEqual(this.intro, chatListData.intro) || this.newFlag != chatListData.newFlag || this.newMsg != chatListData.newMsg || this.blocked != chatListData.blocked || !util.Intrinsics.areEqual(this.footTime, chatListData.footTime) || this.good != chatListData.good || !util.Intrinsics.areEqual(this.absoluteTime, chatListData.absoluteTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // absoluteTime is dereferenced directly and must stay non-null. Keep the field list in
        // step with equals.
        return this.absoluteTime.hashCode() + f_2.f(this.good, f_2.g(this.footTime, f_2.f(this.blocked, f_2.f(this.newMsg, f_2.f(this.newFlag, f_2.g(this.intro, f_2.g(this.age, f_2.g(this.gender, f_2.g(this.prefecture, f_2.g(this.nickname, f_2.g(this.thumbUrl, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Labels follow the JSON keys, for example newflag rather than newFlag.
        StringBuilder sb = new StringBuilder("ChatListData(uid=");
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
        sb.append(", absoluteTime=");
        return f_2.m(sb, this.absoluteTime, ')');
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast passes the original exception through unchanged.
        throw (T) thrown;
    }
}
