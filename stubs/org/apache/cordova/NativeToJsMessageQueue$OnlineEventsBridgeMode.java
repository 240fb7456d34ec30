// Stand-in for Cordova's online-events bridge mode: the engine it drives and its two flags.
package org.apache.cordova;

public class NativeToJsMessageQueue$OnlineEventsBridgeMode {
    /** A holder.ObjectHolder whose target is the engine. */
    public Object delegate;
    public boolean online;
    public boolean ignoreNextFlush;
}
