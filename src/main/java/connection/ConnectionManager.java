package connection;

import client.ApiClient;

/** Keeps its client connected. */
public final class ConnectionManager {
    public final ApiClient client;

    public ConnectionManager(ApiClient client) {
        this.client = client;
    }

    /** Reconnects the client when an update finds it disconnected. */
    public void handleUpdate() {
        if (!client.connected) {
            client.connect();
        }
    }
}
