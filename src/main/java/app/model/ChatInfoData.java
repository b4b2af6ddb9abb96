/*
 * Holds a status and optional profile details parsed from JSON, with field-by-field equality,
 * hashing and text form.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;


public final class ChatInfoData {
    public String message;
    public String nickname;
    public int status;
    public String thumbUrl;
    public int interval;

    /**
     * Only status is required. The other four keys are read only when present, so a missing key
     * leaves that field as it was, which is null or 0 on a fresh instance. Any JSON error passes
     * out undeclared through sneakyThrow.
     */
    public final void fillFromJson(JSONObject jsonObject) {
        try {
            this.status = jsonObject.getInt("status");
            if (jsonObject.has("message")) {
                this.message = jsonObject.getString("message");
            }
            if (jsonObject.has("nickname")) {
                this.nickname = jsonObject.getString("nickname");
            }
            if (jsonObject.has("thumburl")) {
                this.thumbUrl = jsonObject.getString("thumburl");
            }
            if (jsonObject.has("interval")) {
                this.interval = jsonObject.getInt("interval");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatInfoData)) {
            return false;
        }
        ChatInfoData chatInfoData = (ChatInfoData) obj;
        if (this.status != chatInfoData.status || !Intrinsics.areEqual(this.message, chatInfoData.message) || !Intrinsics.areEqual(this.nickname, chatInfoData.nickname) || !Intrinsics.areEqual(this.thumbUrl, chatInfoData.thumbUrl) || this.interval != chatInfoData.interval) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from status times 31, folds in message, nickname and thumbUrl through
        // DataClassSteps.hash, and adds interval's hash last.
        return Integer.hashCode(this.interval) + DataClassSteps.hash(this.thumbUrl, DataClassSteps.hash(this.nickname, DataClassSteps.hash(this.message, Integer.hashCode(this.status) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "ChatInfoData(status=" + this.status + ", message=" + this.message + ", nickname=" + this.nickname + ", thumburl=" + this.thumbUrl + ", interval=" + this.interval + ")";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged, so callers see the
        // JSONException itself.
        throw (T) thrown;
    }
}
