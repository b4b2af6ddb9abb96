package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONObject;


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
            Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(\"thumburl\")");
            this.thumbUrl = string;
            String string2 = jSONObject.getString("nickname");
            Intrinsics.checkNotNullExpressionValue(string2, "jsonObject.getString(\"nickname\")");
            this.nickname = string2;
            String string3 = jSONObject.getString("prefecture");
            Intrinsics.checkNotNullExpressionValue(string3, "jsonObject.getString(\"prefecture\")");
            this.prefecture = string3;
            String string4 = jSONObject.getString("gender");
            Intrinsics.checkNotNullExpressionValue(string4, "jsonObject.getString(\"gender\")");
            this.gender = string4;
            String string5 = jSONObject.getString("age");
            Intrinsics.checkNotNullExpressionValue(string5, "jsonObject.getString(\"age\")");
            this.age = string5;
            String string6 = jSONObject.getString("intro");
            Intrinsics.checkNotNullExpressionValue(string6, "jsonObject.getString(\"intro\")");
            this.intro = string6;
            this.newFlag = jSONObject.getInt("newflag");
            this.newMsg = jSONObject.getInt("newmsg");
            this.blocked = jSONObject.getInt("blocked");
            String string7 = jSONObject.getString("foottime");
            Intrinsics.checkNotNullExpressionValue(string7, "jsonObject.getString(\"foottime\")");
            this.footTime = string7;
            this.good = jSONObject.getInt("good");
            String string8 = jSONObject.getString("absoluteTime");
            Intrinsics.checkNotNullExpressionValue(string8, "jsonObject.getString(\"absoluteTime\")");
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
        if (this.uid != chatListData.uid || !Intrinsics.areEqual(this.thumbUrl, chatListData.thumbUrl) || !Intrinsics.areEqual(this.nickname, chatListData.nickname) || !Intrinsics.areEqual(this.prefecture, chatListData.prefecture) || !Intrinsics.areEqual(this.gender, chatListData.gender) || !Intrinsics.areEqual(this.age, chatListData.age) || !Intrinsics.areEqual(this.intro, chatListData.intro) || this.newFlag != chatListData.newFlag || this.newMsg != chatListData.newMsg || this.blocked != chatListData.blocked || !Intrinsics.areEqual(this.footTime, chatListData.footTime) || this.good != chatListData.good || !Intrinsics.areEqual(this.absoluteTime, chatListData.absoluteTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // absoluteTime is dereferenced directly and must stay non-null. Keep the field list in
        // step with equals.
        return this.absoluteTime.hashCode() + DataClassSteps.hash(this.good, DataClassSteps.hash(this.footTime, DataClassSteps.hash(this.blocked, DataClassSteps.hash(this.newMsg, DataClassSteps.hash(this.newFlag, DataClassSteps.hash(this.intro, DataClassSteps.hash(this.age, DataClassSteps.hash(this.gender, DataClassSteps.hash(this.prefecture, DataClassSteps.hash(this.nickname, DataClassSteps.hash(this.thumbUrl, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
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
        return DataClassSteps.end(sb, this.absoluteTime, ')');
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast passes the original exception through unchanged.
        throw (T) thrown;
    }
}
