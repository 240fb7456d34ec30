package connection;

import callbacks.ResultCallback;

/** Passes connection results on to its listener. */
public final class ConnectionBridge {
    public final ResultCallback listener;

    public ConnectionBridge(ResultCallback listener) {
        this.listener = listener;
    }
}
