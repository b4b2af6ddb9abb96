/*
 * Holds one flag's name, its default and a supplier, and resolves the flag's value. A non-null
 * explicit value wins. With no current FlagSource the default is used. On the main thread only the
 * shared cache is read. Off the main thread, every registered flag's cache is refreshed first and
 * then this flag's own supplier is asked.
 */
package app.flags;

import java.util.List;

public final class FlagValue {
    /**
     * One lock shared by all instances; it guards writes to cachedValue and the main-thread read
     * of it.
     */
    public static final Object GLOBAL_LOCK = new Object();
    public final String flagName;
    public final Object defaultValue;
    public final Object storedValue;
    public final ValueSupplier supplier;
    public final Object valueLock = new Object();
    /**
     * Holds the last value a refresh stored. It is volatile and written under GLOBAL_LOCK, so
     * main-thread readers see the latest write.
     */
    public volatile Object cachedValue = null;

    public FlagValue(String flagName, Object defaultValue, Object storedValue, ValueSupplier supplier) {
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.storedValue = storedValue;
        this.supplier = supplier;
    }

    public final Object resolveValue(Object value) {
        synchronized (valueLock) {}

        // A non-null argument is returned at once, without touching the cache or any supplier.
        if (value != null)
            return value;

        // With no current FlagSource, the default is returned and no supplier runs.
        if (FlagSource.current != null) {
            synchronized (GLOBAL_LOCK) {
                if (FlagSupplier.isMainThread()) {
                    // No supplier is called on the main thread. The cached value is returned, or
                    // the default when it is null, as before any refresh or after a refresh that
                    // stored null.
                    return cachedValue == null ? defaultValue : cachedValue;
                }
            }

            // Refreshes the cached value of every registered flag before reading this one.
            try {
                // A SecurityException from any supplier ends the whole loop and leaves later flags
                // with their old cache. An IllegalStateException from one supplier stores null for
                // that flag and the loop goes on.
                for (FlagValue flag : (List<FlagValue>) FlagRegistry.flags) {
                    if (FlagSupplier.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }

                    Object fetchedValue = null;

                    try {
                        ValueSupplier supplier = flag.supplier;
                        if (supplier != null) {
                            fetchedValue = supplier.getValue();
                        }
                    } catch (IllegalStateException ignored) {
                    }

                    synchronized (GLOBAL_LOCK) {
                        flag.cachedValue = fetchedValue;
                    }
                }
            } catch (SecurityException ignored) {
            }

            ValueSupplier supplier = this.supplier;
            if (supplier == null) return defaultValue;

            try {
                // The value is fetched again rather than read from cachedValue. A null from the
                // supplier is returned as null, not replaced by the default.
                value = supplier.getValue();
            } catch (SecurityException ignored) {
                return defaultValue;
            } catch (IllegalStateException ignored) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }

        return value;
    }
}
