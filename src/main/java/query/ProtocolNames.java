package query;

import java.time.temporal.TemporalQuery;

/**
 * What a parse result is turned into.
 */
public final class ProtocolNames {
    public final TemporalQuery<?> query;

    public ProtocolNames(TemporalQuery<?> query) {
        this.query = query;
    }
}
