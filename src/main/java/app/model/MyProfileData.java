/*
 * Holds a profile record loaded from a JSON object: nickname, intro, gender, a numeric prefecture,
 * birthday, age, thumbnail URL, photo status and photo path. Fields start at empty strings or 0.
 * equals and hashCode use the same nine fields in the same order, so equal objects hash alike.
 * loadFromJson lets any JSONException escape without declaring it, by passing it through
 * rethrowUnchecked.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class MyProfileData implements Serializable {
    public String nickname = "";
    public String intro = "";
    public String gender = "";
    public int prefecture = 0;
    public String birthday = "";
    public int age = 0;
    public String thumbUrl = "";
    public int photoStatus = 0;
    public String photoPath = "";

    /**
     * Returns false at the first differing field. String fields use Intrinsics.areEqual, which
     * tolerates nulls on either side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof MyProfileData)) return false;

        MyProfileData other = (MyProfileData) o;
        if (!Intrinsics.areEqual(this.nickname, other.nickname)) return false;
        if (!Intrinsics.areEqual(this.intro, other.intro)) return false;
        if (!Intrinsics.areEqual(this.gender, other.gender)) return false;
        if (this.prefecture != other.prefecture) return false;
        if (!Intrinsics.areEqual(this.birthday, other.birthday)) return false;
        if (this.age != other.age) return false;
        if (!Intrinsics.areEqual(this.thumbUrl, other.thumbUrl)) return false;
        if (this.photoStatus != other.photoStatus) return false;
        if (!Intrinsics.areEqual(this.photoPath, other.photoPath)) return false;

        return true;
    }

    /**
     * Accumulates result = 31 * result + fieldHash over the fields in declaration order, so
     * swapping two field values normally changes the hash.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (this.nickname.hashCode());
        result = 31 * result + this.intro.hashCode();
        result = 31 * result + this.gender.hashCode();
        result = 31 * result + Integer.hashCode(this.prefecture);
        result = 31 * result + this.birthday.hashCode();
        result = 31 * result + Integer.hashCode(this.age);
        result = 31 * result + this.thumbUrl.hashCode();
        result = 31 * result + Integer.hashCode(this.photoStatus);
        result = 31 * result + this.photoPath.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MyProfileData(nickname=" + this.nickname + ", intro=" + this.intro + ", gender=" + this.gender + ", prefecture=" + this.prefecture + ", birthday=" + this.birthday + ", age=" + this.age + ", thumburl=" + this.thumbUrl + ", photoStatus=" + this.photoStatus + ", photoPath=" + this.photoPath + ')';
    }

    /**
     * Assigns fields in order, so a missing key throws partway and leaves the earlier fields
     * overwritten. The catch hands the exception on unchanged.
     */
    public final void loadFromJson(JSONObject jsonObject) {
        try {
            this.nickname = jsonObject.getString("nickname");
            this.intro = jsonObject.getString("intro");
            this.gender = jsonObject.getString("gender");
            this.prefecture = jsonObject.getInt("prefecture");
            this.birthday = jsonObject.getString("birthday");
            this.age = jsonObject.getInt("age");
            this.thumbUrl = jsonObject.getString("thumburl");
            this.photoStatus = jsonObject.getInt("photoStatus");
            this.photoPath = jsonObject.getString("photoPath");
        } catch (Throwable throwable) {
            // rethrowUnchecked never returns, and the throw here only satisfies the compiler's
            // flow check. T is inferred as RuntimeException, so this method needs no throws
            // clause.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable, including a checked
     * JSONException, is thrown as is without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw ((T)e);
    }
}
