/*
 * Holds one chat message as public fields filled from JSON, with equality, hashing and text form
 * built field by field. The time helpers each reparse messTime with the pattern yy/MM/dd HH:mm in
 * the default locale, so messTime must already have that shape. getDateLabel picks its label by
 * way of getDateKey and getShortDate. A messTime that does not parse surfaces as a ParseException,
 * not as a fallback value.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;


public final class ChatData {
    public int msgType;
    public String type;
    public int msgId;
    public String message;
    public String messDate;
    public String messTime;
    public String read;
    public String photoUrl;
    public String extra;

    public ChatData() {
        this.msgType = 0;
        this.type = "";
        this.msgId = 0;
        this.message = "";
        this.messDate = "";
        this.messTime = "";
        this.read = "";
        this.photoUrl = "";
        this.extra = "";
    }

    /**
     * Keeps only the clock part, so a messTime ending in 14:07 yields 14:07. A ParseException
     * still escapes through sneakyThrow even though none is declared.
     */
    public final String getTime() {
        try {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new SimpleDateFormat("yy/MM/dd HH:mm", Locale.getDefault()).parse(this.messTime));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final String getDateLabel() throws ParseException {
        // Both keys share getDateKey's yyMMdd shape, so the comparisons match year, month and day
        // together. Calendar.add rolls back across month and year ends.
        String todayKey = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String yesterdayKey = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(yesterday.getTime());
        // A date that is neither today nor yesterday falls through to getShortDate. getDateKey
        // reparses messTime on each call.
        if (Intrinsics.areEqual(todayKey, getDateKey())) {
            return "今日";
        }
        if (Intrinsics.areEqual(yesterdayKey, getDateKey())) {
            return "昨日";
        }
        return getShortDate();
    }

    public final String getDateKey() throws ParseException {
        return new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new SimpleDateFormat("yy/MM/dd HH:mm", Locale.getDefault()).parse(this.messTime));
    }

    public final String getShortDate() throws ParseException {
        // M and d drop leading zeros, and E appends the weekday abbreviation for the default
        // locale, so month 3, day 9 prints as 3/9 rather than 03/09.
        return new SimpleDateFormat("M/d (E)", Locale.getDefault()).format(new SimpleDateFormat("yy/MM/dd HH:mm", Locale.getDefault()).parse(this.messTime));
    }

    /**
     * Every key read here is required: a missing one throws JSONException, and fields set before
     * it keep their new values. extra is not read and keeps its current value.
     */
    public final void fillFromJson(JSONObject jsonObject) throws JSONException {
        this.msgType = jsonObject.getInt("msgtype");
        this.type = jsonObject.getString("type");
        this.msgId = jsonObject.getInt("msgid");
        this.message = jsonObject.getString("message");
        this.messDate = jsonObject.getString("messdate");
        this.messTime = jsonObject.getString("messtime");
        this.read = jsonObject.getString("read");
        this.photoUrl = jsonObject.getString("photourl");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatData)) {
            return false;
        }
        ChatData chatData = (ChatData) obj;
        if (this.msgType != chatData.msgType || !Intrinsics.areEqual(this.type, chatData.type) || this.msgId != chatData.msgId || !Intrinsics.areEqual(this.message, chatData.message) || !Intrinsics.areEqual(this.messDate, chatData.messDate) || !Intrinsics.areEqual(this.messTime, chatData.messTime) || !Intrinsics.areEqual(this.read, chatData.read) || !Intrinsics.areEqual(this.photoUrl, chatData.photoUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeded with msgType times 31 and nested through DataClassSteps.hash, with photoUrl's
        // hash added last, so photoUrl must not be null.
        return this.photoUrl.hashCode() + DataClassSteps.hash(this.read, DataClassSteps.hash(this.messTime, DataClassSteps.hash(this.messDate, DataClassSteps.hash(this.message, DataClassSteps.hash(this.msgId, DataClassSteps.hash(this.type, Integer.hashCode(this.msgType) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return DataClassSteps.end(new StringBuilder("ChatData(msgtype=").append(this.msgType).append(", type=").append(this.type).append(", msgid=").append(this.msgId).append(", message=").append(this.message).append(", messdate=").append(this.messDate).append(", messtime=").append(this.messTime).append(", read=").append(this.read).append(", photourl="), this.photoUrl, ')');
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged. The return type only lets
        // callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
