package app.components;

/** A provider whose delegate may be set once (TaskRunnable kind 1). */
public final class SingleAssignmentProvider {
    public static final Object UNSET = new Object();
    public volatile Object delegate = UNSET;
    public Object pendingCallback;
}
