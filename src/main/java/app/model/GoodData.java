/*
 * Holds one user entry with profile text, counters for new items and messages, a block flag, a
 * foot time and a good count, all filled from a JSON object by loadFromJson. Every field starts at
 * 0 or an empty string, so equals, hashCode and toString work on a fresh instance before any
 * loading. equals and hashCode cover the same twelve fields in the same order, so equal instances
 * hash alike. toString labels each value with the JSON key it is read from.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GoodData implements Serializable {
    public int uid = 0;
    public String thumbUrl = "";
    public String nickname = "";
    public String prefecture = "";
    public String gender = "";
    public String age = "";
    public String intro = "";
    public int newFlag = 0;
    public int newMsg = 0;
    public int blocked = 0;
    public String footTime = "";
    public int good = 0;

    /**
     * Compares field by field and returns false at the first difference. String fields go through
     * Intrinsics.areEqual, which treats two nulls as equal instead of throwing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GoodData)) return false;
        GoodData other = (GoodData) o;
        if (this.uid != other.uid) return false;
        if (!Intrinsics.areEqual(this.thumbUrl, other.thumbUrl)) return false;
        if (!Intrinsics.areEqual(this.nickname, other.nickname)) return false;
        if (!Intrinsics.areEqual(this.prefecture, other.prefecture)) return false;
        if (!Intrinsics.areEqual(this.gender, other.gender)) return false;
        if (!Intrinsics.areEqual(this.age, other.age)) return false;
        if (!Intrinsics.areEqual(this.intro, other.intro)) return false;
        if (this.newFlag != other.newFlag) return false;
        if (this.newMsg != other.newMsg) return false;
        if (this.blocked != other.blocked) return false;
        if (!Intrinsics.areEqual(this.footTime, other.footTime)) return false;
        if (this.good != other.good) return false;

        return true;
    }

    /**
     * Folds each field in as result = 31 * result + hash, and int overflow wraps silently. For uid
     * 7 the first step gives 7, and the next gives 217 plus the thumbnail URL's hash. String
     * fields are dereferenced, so they must not be null.
     */
    @Override
    public int hashCode() {
        int result = 0;

        result = 31 * result + Integer.hashCode(this.uid);
        result = 31 * result + this.thumbUrl.hashCode();
        result = 31 * result + this.nickname.hashCode();
        result = 31 * result + this.prefecture.hashCode();
        result = 31 * result + this.gender.hashCode();
        result = 31 * result + this.age.hashCode();
        result = 31 * result + this.intro.hashCode();
        result = 31 * result + Integer.hashCode(this.newFlag);
        result = 31 * result + Integer.hashCode(this.newMsg);
        result = 31 * result + Integer.hashCode(this.blocked);
        result = 31 * result + this.footTime.hashCode();
        result = 31 * result + Integer.hashCode(this.good);

        return result;
    }

    @Override
    public String toString() {
        return "GoodData(uid=" + this.uid + ", thumburl=" + this.thumbUrl + ", nickname=" + this.nickname + ", prefecture=" + this.prefecture + ", gender=" + this.gender + ", age=" + this.age + ", intro=" + this.intro + ", newflag=" + this.newFlag + ", newmsg=" + this.newMsg + ", blocked=" + this.blocked + ", foottime=" + this.footTime + ", good=" + this.good + ")";
    }

    /**
     * Overwrites fields in declaration order from the matching lowercase keys. A missing key
     * throws JSONException, and the fields assigned before it stay changed.
     */
    public final void loadFromJson(JSONObject jsonObject) throws JSONException {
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

        // good is optional in the payload. When the key is absent the field keeps its current
        // value, which is 0 on a fresh instance.
        if (jsonObject.has("good")) {
            this.good = jsonObject.getInt("good");
        }
    }
}
