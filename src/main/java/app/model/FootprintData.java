package app.model;

import java.io.Serializable;

import org.json.JSONObject;

import com.google.android.material.datepicker.f_2;

/**
 * Has the same fields as ChatListData without newmsg and absoluteTime. The constructor gives every
 * string "" and every int 0.
 */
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
     * All eleven keys are required and are read in field order.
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
            this.blocked = jSONObject.getInt("blocked");
            String string7 = jSONObject.getString("foottime");
            util.Intrinsics.checkNotNullExpressionValue("jsonObject.getString(\"foottime\")", string7);
            this.footTime = string7;
            this.good = jSONObject.getInt("good");
        } catch (Throwable th) {
            // A JSONException escapes undeclared. Fields read before the failing key are already
            // updated and the rest keep their old values.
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
        if (this.uid != footprintData.uid || !util.Intrinsics.areEqual(this.thumbUrl, footprintData.thumbUrl) || !util.Intrinsics.areEqual(this.nickname, footprintData.nickname) || !util.Intrinsics.areEqual(this.prefecture, footprintData.prefecture) || !util.Intrinsics.areEqual(this.gender, footprintData.gender) || !util.Intrinsics.areEqual(this.age, footprintData.age) || !util.Intrinsics.areEqual(this.intro, footprintData.intro) || this.newFlag != footprintData.newFlag || this.blocked != footprintData.blocked || !util.Intrinsics.areEqual(this.footTime, footprintData.footTime) || this.good != footprintData.good) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The last term is good through Integer.hashCode, so no string here is dereferenced
        // directly. Any field added to equals must be added here too.
        return Integer.hashCode(this.good) + f_2.g(this.footTime, f_2.f(this.blocked, f_2.f(this.newFlag, f_2.g(this.intro, f_2.g(this.age, f_2.g(this.gender, f_2.g(this.prefecture, f_2.g(this.nickname, f_2.g(this.thumbUrl, Integer.hashCode(this.uid) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Labels follow the JSON keys, not the field names.
        return "FootprintData(uid=" + this.uid + ", thumburl=" + this.thumbUrl + ", nickname=" + this.nickname + ", prefecture=" + this.prefecture + ", gender=" + this.gender
                + ", age=" + this.age + ", intro=" + this.intro + ", newflag=" + this.newFlag + ", blocked=" + this.blocked + ", foottime=" + this.footTime + ", good="
                + this.good + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast passes the original exception through unchanged.
        throw (T) thrown;
    }
}
