package core;

import kotlin.Unit;

/** kotlin.Unit under the name these callbacks return. */
public final class RequestBuilder {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private RequestBuilder() {
    }
}
