package format;

import java.time.ZoneId;
import java.time.format.ResolverStyle;
import java.time.temporal.TemporalAccessor;

/**
 * Text read by a DateTimeFormatter, resolved into fields by applyDefaults.
 */
public final class ParseCursor {
    private final java.time.format.DateTimeFormatter formatter;
    private final CharSequence text;
    public TemporalAccessor parsed;

    ParseCursor(java.time.format.DateTimeFormatter formatter, CharSequence text) {
        this.formatter = formatter;
        this.text = text;
    }

    public void applyDefaults(ResolverStyle resolverStyle, ZoneId zone) {
        this.parsed = formatter.withResolverStyle(resolverStyle).withZone(zone).parse(text);
    }
}
