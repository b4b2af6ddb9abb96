package format;

import java.time.ZoneId;
import java.time.format.ResolverStyle;

import datetime.DateTimeValue;

/**
 * A date-time pattern. parse keeps the text; ParseCursor.applyDefaults resolves it.
 */
public final class DateTimeFormatter {
    public final java.time.format.DateTimeFormatter formatter;
    public final ResolverStyle defaultDate;
    public final ZoneId zone;

    private DateTimeFormatter(java.time.format.DateTimeFormatter formatter) {
        this.formatter = formatter;
        this.defaultDate = formatter.getResolverStyle();
        this.zone = formatter.getZone();
    }

    public static DateTimeFormatter ofPattern(String pattern) {
        return new DateTimeFormatter(java.time.format.DateTimeFormatter.ofPattern(pattern));
    }

    public ParseCursor parse(CharSequence text) {
        return new ParseCursor(formatter, text);
    }

    public String format(DateTimeValue dateTime) {
        return formatter.format(dateTime.value);
    }
}
