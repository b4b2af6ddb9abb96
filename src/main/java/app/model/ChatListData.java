/*
 * Holds one list entry about another user, parsed from JSON into public fields and marked
 * Serializable. fillFromJson sets all thirteen fields. equals, hashCode and toString each walk
 * those same fields in the same order, from uid to absoluteTime. Counters and flags such as
 * newFlag, newMsg, blocked and good are kept as plain ints straight from the JSON.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONObject;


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

    /**
     * The non-null defaults matter because hashCode calls absoluteTime.hashCode() directly. With
     * them, a fresh instance hashes and prints without fillFromJson.
     */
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
     * All thirteen keys are required, and a missing or wrongly typed one aborts at that key with
     * earlier fields already overwritten. The last key is spelled absoluteTime in camel case,
     * unlike the lower-case keys before it, so the JSON must use that exact spelling.
     */
    public final void fillFromJson(JSONObject jsonObject) {
        try {
            this.uid = jsonObject.getInt("uid");
            this.thumbUrl = jsonObject.getString("thumburl");
            this.nickname = jsonObject.getString("nickname");
            this.prefecture = jsonObject.getString("prefecture");
            this.gender = jsonObject.getString("gender");
            this.age = jsonObject.getString("age");
            this.intro = jsonObject.getString("intro");
            this.newFlag = jsonObject.getInt("newflag");
            this.newMsg = jsonObject.getInt("newmsg");
            this.blocked = jsonObject.getInt("blocked");
            this.footTime = jsonObject.getString("foottime");
            this.good = jsonObject.getInt("good");
            this.absoluteTime = jsonObject.getString("absoluteTime");
        } catch (Throwable th) {
            // sneakyThrow lets the checked JSONException leave without a throws clause, and
            // callers get the exception itself, not a wrapper.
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
        // Any one differing field of the thirteen makes two entries unequal. This includes
        // counters such as newMsg, so two entries with the same uid stop being equal once a count
        // changes.
        if (this.uid != chatListData.uid || !Intrinsics.areEqual(this.thumbUrl, chatListData.thumbUrl) || !Intrinsics.areEqual(this.nickname, chatListData.nickname) || !Intrinsics.areEqual(this.prefecture, chatListData.prefecture) || !Intrinsics.areEqual(this.gender, chatListData.gender) || !Intrinsics.areEqual(this.age, chatListData.age) || !Intrinsics.areEqual(this.intro, chatListData.intro) || this.newFlag != chatListData.newFlag || this.newMsg != chatListData.newMsg || this.blocked != chatListData.blocked || !Intrinsics.areEqual(this.footTime, chatListData.footTime) || this.good != chatListData.good || !Intrinsics.areEqual(this.absoluteTime, chatListData.absoluteTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nests DataClassSteps.hash over the fields from uid through good, seeded with uid times
        // 31, and adds absoluteTime's hash last.
        return this.absoluteTime.hashCode() + DataClassSteps.hash(this.good, DataClassSteps.hash(this.footTime, DataClassSteps.hash(this.blocked, DataClassSteps.hash(this.newMsg, DataClassSteps.hash(this.newFlag, DataClassSteps.hash(this.intro, DataClassSteps.hash(this.age, DataClassSteps.hash(this.gender, DataClassSteps.hash(this.prefecture, DataClassSteps.hash(this.nickname, DataClassSteps.hash(this.thumbUrl, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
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
        // DataClassSteps.end receives the builder, the last field and the closing parenthesis to
        // finish the text.
        return DataClassSteps.end(sb, this.absoluteTime, ')');
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }
}
