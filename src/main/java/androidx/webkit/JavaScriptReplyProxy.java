package androidx.webkit;

/** Implemented by the web view host; replies to the page that sent a message. */
public abstract class JavaScriptReplyProxy {
    public abstract void postMessage(String message);
}
