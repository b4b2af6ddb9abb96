/*
 * Holds one user-profile row of eleven public fields parsed from JSON and marked Serializable.
 * fillFromJson, equals, hashCode and toString all cover the same eleven fields in the same order,
 * from uid to good.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONObject;


public final class FootprintData implements Serializable {
    public String age;
    public int blocked;
    public String footTime;
    public String gender;
    public int good;
    public String intro;
    public String nickname;
    public int newFlag;
    public String prefecture;
    public String thumbUrl;
    public int uid;

    /**
     * The defaults are empty text and 0, so a fresh instance compares, hashes and prints without
     * fillFromJson.
     */
    public FootprintData() {
        this.uid = 0;
        this.thumbUrl = "";
        this.nickname = "";
        this.prefecture = "";
        this.gender = "";
        this.age = "";
        this.intro = "";
        this.newFlag = 0;
        this.blocked = 0;
        this.footTime = "";
        this.good = 0;
    }

    /**
     * Every key is required, including foottime and good. A missing or mistyped key stops the fill
     * at that point, with earlier fields already updated, and escapes as the JSONException itself
     * through sneakyThrow.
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
            this.blocked = jsonObject.getInt("blocked");
            this.footTime = jsonObject.getString("foottime");
            this.good = jsonObject.getInt("good");
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FootprintData)) {
            return false;
        }
        FootprintData footprintData = (FootprintData) obj;
        // Two instances are equal only if all eleven fields match. The string fields go through
        // Intrinsics.areEqual, which also treats two nulls as equal.
        if (this.uid != footprintData.uid || !Intrinsics.areEqual(this.thumbUrl, footprintData.thumbUrl) || !Intrinsics.areEqual(this.nickname, footprintData.nickname) || !Intrinsics.areEqual(this.prefecture, footprintData.prefecture) || !Intrinsics.areEqual(this.gender, footprintData.gender) || !Intrinsics.areEqual(this.age, footprintData.age) || !Intrinsics.areEqual(this.intro, footprintData.intro) || this.newFlag != footprintData.newFlag || this.blocked != footprintData.blocked || !Intrinsics.areEqual(this.footTime, footprintData.footTime) || this.good != footprintData.good) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with uid times 31, nests DataClassSteps.hash over thumbUrl through footTime, and
        // adds good's int hash last without a further multiplier.
        return Integer.hashCode(this.good) + DataClassSteps.hash(this.footTime, DataClassSteps.hash(this.blocked, DataClassSteps.hash(this.newFlag, DataClassSteps.hash(this.intro, DataClassSteps.hash(this.age, DataClassSteps.hash(this.gender, DataClassSteps.hash(this.prefecture, DataClassSteps.hash(this.nickname, DataClassSteps.hash(this.thumbUrl, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Uses plain string concatenation, so a null field would print as the text null.
        return "FootprintData(uid=" + this.uid + ", thumburl=" + this.thumbUrl + ", nickname=" + this.nickname + ", prefecture=" + this.prefecture + ", gender=" + this.gender
                + ", age=" + this.age + ", intro=" + this.intro + ", newflag=" + this.newFlag + ", blocked=" + this.blocked + ", foottime=" + this.footTime + ", good="
                + this.good + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }
}
