package datetime;

import java.time.LocalDateTime;

import format.ParseCursor;
import query.ProtocolNames;

/**
 * A date and time without a zone, as parsed from a server time.
 */
public final class DateTimeValue {
    public static final ProtocolNames defaultType = new ProtocolNames(LocalDateTime::from);
    public final LocalDateTime value;

    public DateTimeValue(LocalDateTime value) {
        this.value = value;
    }

    public static DateTimeValue fromCursor(ParseCursor cursor) {
        return new DateTimeValue((LocalDateTime) cursor.parsed.query(defaultType.query));
    }
}
