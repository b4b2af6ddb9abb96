// Stand-in for the Google Play measurement SDK's install referrer request: not the real library.
package app.flags;

public final class ReferrerRequest {
    public ServiceBridge bridge;
    public String packageName;
}
