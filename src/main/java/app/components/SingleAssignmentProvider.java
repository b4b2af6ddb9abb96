package app.components;

import app.providers.ValueProvider;
import kotlin.jvm.functions.Function1;

/** A provider whose delegate may be set once (TaskRunnable kind 1). */
public final class SingleAssignmentProvider {
    public static final Object UNSET = new Object();
    public volatile Object delegate = UNSET;
    public Function1<ValueProvider, Object> pendingCallback;
}
