/*
 * Holds one user's profile as read from JSON: identity and text fields, a city, a foot time, an
 * extra URL, and ints for newFlag, blocked, report, msgRow and good. Unlike the other records
 * here, fields have no initializers, so Strings are null and ints 0 until loadFromJson runs.
 * equals and hashCode cover all fifteen fields in the same order. toString prints each value under
 * its JSON key name.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileData implements Serializable {
    public int uid;
    /**
     * Null until loadFromJson assigns it, and the same holds for every String field in this class.
     */
    public String thumbUrl;
    public String nickname;
    public String prefecture;
    public String city;
    public String gender;
    public String age;
    public String intro;
    public int newFlag;
    public int blocked;
    public String footTime;
    public int report;
    public int msgRow;
    public int good;
    public String fadUrl;

    /**
     * Returns false at the first differing field. Intrinsics.areEqual lets null String fields
     * compare equal, so two unloaded instances are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileData)) return false;

        ProfileData other = (ProfileData) o;
        if (this.uid != other.uid) return false;
        if (!Intrinsics.areEqual(this.thumbUrl, other.thumbUrl)) return false;
        if (!Intrinsics.areEqual(this.nickname, other.nickname)) return false;
        if (!Intrinsics.areEqual(this.prefecture, other.prefecture)) return false;
        if (!Intrinsics.areEqual(this.city, other.city)) return false;
        if (!Intrinsics.areEqual(this.gender, other.gender)) return false;
        if (!Intrinsics.areEqual(this.age, other.age)) return false;
        if (!Intrinsics.areEqual(this.intro, other.intro)) return false;
        if (this.newFlag != other.newFlag) return false;
        if (this.blocked != other.blocked) return false;
        if (!Intrinsics.areEqual(this.footTime, other.footTime)) return false;
        if (this.report != other.report) return false;
        if (this.msgRow != other.msgRow) return false;
        if (this.good != other.good) return false;
        if (!Intrinsics.areEqual(this.fadUrl, other.fadUrl)) return false;

        return true;
    }

    /**
     * Calls hashCode() on every String field, so it expects loadFromJson to have run first. Under
     * the 31-multiplier fold, uid 3 gives 3 after the first step, then 93 plus the thumbnail URL's
     * hash.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Integer.hashCode(this.uid);
        result = 31 * result + this.thumbUrl.hashCode();
        result = 31 * result + this.nickname.hashCode();
        result = 31 * result + this.prefecture.hashCode();
        result = 31 * result + this.city.hashCode();
        result = 31 * result + this.gender.hashCode();
        result = 31 * result + this.age.hashCode();
        result = 31 * result + this.intro.hashCode();
        result = 31 * result + Integer.hashCode(this.newFlag);
        result = 31 * result + Integer.hashCode(this.blocked);
        result = 31 * result + this.footTime.hashCode();
        result = 31 * result + Integer.hashCode(this.report);
        result = 31 * result + Integer.hashCode(this.msgRow);
        result = 31 * result + Integer.hashCode(this.good);
        result = 31 * result + this.fadUrl.hashCode();
        return result;
    }

    /**
     * String concatenation prints null for unloaded String fields instead of throwing.
     */
    @Override
    public String toString() {
        return "ProfileData(uid=" + this.uid + ", thumburl=" + this.thumbUrl + ", nickname=" + this.nickname + ", prefecture=" + this.prefecture + ", city=" + this.city + ", gender=" + this.gender + ", age=" + this.age + ", intro=" + this.intro + ", newflag=" + this.newFlag + ", blocked=" + this.blocked + ", foottime=" + this.footTime + ", report=" + this.report + ", msgrow=" + this.msgRow + ", good=" + this.good + ", fadurl=" + this.fadUrl + ')';
    }

    /**
     * Every key is required here, including good and fadurl. A missing one throws JSONException
     * after the earlier fields are already set.
     */
    public final void loadFromJson(JSONObject jsonObject) throws JSONException {
        this.uid = jsonObject.getInt("uid");
        this.thumbUrl = jsonObject.getString("thumburl");
        this.nickname = jsonObject.getString("nickname");
        this.prefecture = jsonObject.getString("prefecture");
        this.city = jsonObject.getString("city");
        this.gender = jsonObject.getString("gender");
        this.age = jsonObject.getString("age");
        this.intro = jsonObject.getString("intro");
        this.newFlag = jsonObject.getInt("newflag");
        this.blocked = jsonObject.getInt("blocked");
        this.footTime = jsonObject.getString("foottime");
        this.report = jsonObject.getInt("report");
        this.msgRow = jsonObject.getInt("msgrow");
        this.good = jsonObject.getInt("good");
        this.fadUrl = jsonObject.getString("fadurl");
    }
}
