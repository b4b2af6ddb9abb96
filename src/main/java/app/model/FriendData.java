/*
 * Holds one user row of thirteen public fields parsed from JSON and marked Serializable. Its
 * equality, hashing and text form cover all thirteen fields in the same order, from uid to fadUrl.
 * Eleven keys must be present in the JSON, while good and fadurl are optional. getFadurl exposes
 * fadUrl under its JSON name.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONObject;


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
     * The 0 and empty-text defaults are what good and fadUrl keep when their keys are absent. They
     * also let hashCode, which calls fadUrl.hashCode() directly, run without a null check.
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
     * The keys from uid to foottime are required. A missing one throws before good and fadurl are
     * even checked, leaving earlier fields overwritten.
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
            // has() guards the two optional keys. When a key is absent, its field keeps its prior
            // value, 0 or empty text on a fresh instance, instead of throwing.
            if (jsonObject.has("good")) {
                this.good = jsonObject.getInt("good");
            }
            if (jsonObject.has("fadurl")) {
                this.fadUrl = jsonObject.getString("fadurl");
            }
        } catch (Throwable th) {
            // The JSONException leaves undeclared through sneakyThrow, so callers see it
            // unwrapped.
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
        // Any difference among the thirteen fields, counters such as newMsg included, makes two
        // rows unequal.
        if (this.uid != friendData.uid || !Intrinsics.areEqual(this.thumbUrl, friendData.thumbUrl) || !Intrinsics.areEqual(this.nickname, friendData.nickname) || !Intrinsics.areEqual(this.prefecture, friendData.prefecture) || !Intrinsics.areEqual(this.gender, friendData.gender) || !Intrinsics.areEqual(this.age, friendData.age) || !Intrinsics.areEqual(this.intro, friendData.intro) || this.newFlag != friendData.newFlag || this.newMsg != friendData.newMsg || this.blocked != friendData.blocked || !Intrinsics.areEqual(this.footTime, friendData.footTime) || this.good != friendData.good || !Intrinsics.areEqual(this.fadUrl, friendData.fadUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with uid times 31, nests DataClassSteps.hash over thumbUrl through good, then adds
        // fadUrl's hash last.
        return this.fadUrl.hashCode() + DataClassSteps.hash(this.good, DataClassSteps.hash(this.footTime, DataClassSteps.hash(this.blocked, DataClassSteps.hash(this.newMsg, DataClassSteps.hash(this.newFlag, DataClassSteps.hash(this.intro, DataClassSteps.hash(this.age, DataClassSteps.hash(this.gender, DataClassSteps.hash(this.prefecture, DataClassSteps.hash(this.nickname, DataClassSteps.hash(this.thumbUrl, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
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
        // DataClassSteps.end takes the builder, fadUrl as the last field and the closing
        // parenthesis.
        return DataClassSteps.end(sb, this.fadUrl, ')');
    }

    /** The ad link under its JSON name, as the row-tap code reads it. */
    public final String getFadurl() {
        return this.fadUrl;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }
}
