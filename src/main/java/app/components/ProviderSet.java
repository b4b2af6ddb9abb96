package app.components;

import java.util.HashSet;
import java.util.Set;

/** Providers queued until their values are resolved (TaskRunnable kind 2). */
public final class ProviderSet {
    public final Set<Object> pendingProviders = new HashSet<>();
    public Set<Object> resolvedValues;
}
