/*
 * Holds the login result: the user's uid and key, plus server-set limits on nickname, intro and
 * message lengths, photo widths and profile-list paging. loadFromJson fills every instance field
 * from one JSON object. equals and hashCode use those same ten fields, and toString prints them
 * under their JSON key names. A static instance field gives callers one class-wide slot for such
 * an object.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class LoginData implements Serializable {
    /**
     * Static and mutable, so it is shared across the process. It is not part of equals, hashCode
     * or serialized state, and this class never assigns or reads it.
     */
    public static LoginData instance;
    public int uid;
    /**
     * Null until loadFromJson sets it. hashCode calls userKey.hashCode(), so hash only after
     * loading.
     */
    public String userKey;
    public int maxNicknameLength;
    public int maxIntroLength;
    public int minIntroLength;
    public int maxMessageLength;
    public int profPhotoWidth;
    public int chatPhotoWidth;
    public int profListMaxRows;
    public int profListPageRows;

    /**
     * Checks fields in declaration order and stops at the first mismatch. userKey uses
     * Intrinsics.areEqual, so two null keys compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LoginData)) {
            return false;
        } else {
            LoginData other = (LoginData) o;
            if (this.uid != other.uid) {
                return false;
            } else if (!Intrinsics.areEqual(this.userKey, other.userKey)) {
                return false;
            } else if (this.maxNicknameLength != other.maxNicknameLength) {
                return false;
            } else if (this.maxIntroLength != other.maxIntroLength) {
                return false;
            } else if (this.minIntroLength != other.minIntroLength) {
                return false;
            } else if (this.maxMessageLength != other.maxMessageLength) {
                return false;
            } else if (this.profPhotoWidth != other.profPhotoWidth) {
                return false;
            } else if (this.chatPhotoWidth != other.chatPhotoWidth) {
                return false;
            } else if (this.profListMaxRows != other.profListMaxRows) {
                return false;
            } else {
                return this.profListPageRows == other.profListPageRows;
            }
        }
    }

    /**
     * Uses the 31-multiplier fold: with uid 1 the first step yields 1, and the second yields 31
     * plus the hash of userKey. Overflow wraps silently.
     */
    public int hashCode() {
        int result = 0;

        result = 31 * result + Integer.hashCode(this.uid);
        result = 31 * result + this.userKey.hashCode();
        result = 31 * result + Integer.hashCode(this.maxNicknameLength);
        result = 31 * result + Integer.hashCode(this.maxIntroLength);
        result = 31 * result + Integer.hashCode(this.minIntroLength);
        result = 31 * result + Integer.hashCode(this.maxMessageLength);
        result = 31 * result + Integer.hashCode(this.profPhotoWidth);
        result = 31 * result + Integer.hashCode(this.chatPhotoWidth);
        result = 31 * result + Integer.hashCode(this.profListMaxRows);
        result = 31 * result + Integer.hashCode(this.profListPageRows);

        return result;
    }

    public String toString() {
        return "LoginData(uid=" + this.uid + ", userKey=" + this.userKey + ", maxlenNickname=" + this.maxNicknameLength + ", maxlenIntro=" + this.maxIntroLength + ", minlenIntro=" + this.minIntroLength + ", maxlenMessage=" + this.maxMessageLength + ", profPhotoWidth=" + this.profPhotoWidth + ", chatPhotoWidth=" + this.chatPhotoWidth + ", profListMaxRows=" + this.profListMaxRows + ", profListPageRows=" + this.profListPageRows + ")";
    }

    public final void loadFromJson(JSONObject jsonObject) throws JSONException {
        // Rejects a null argument before any field is written. After that, each key is read in
        // order, and a missing one throws JSONException with the earlier fields already updated.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.uid = jsonObject.getInt("uid");
        this.userKey = jsonObject.getString("userKey");
        this.maxNicknameLength = jsonObject.getInt("maxlenNickname");
        this.maxIntroLength = jsonObject.getInt("maxlenIntro");
        this.minIntroLength = jsonObject.getInt("minlenIntro");
        this.maxMessageLength = jsonObject.getInt("maxlenMessage");
        this.profPhotoWidth = jsonObject.getInt("profPhotoWidth");
        this.chatPhotoWidth = jsonObject.getInt("chatPhotoWidth");
        this.profListMaxRows = jsonObject.getInt("profListMaxRows");
        this.profListPageRows = jsonObject.getInt("profListPageRows");
    }
}
