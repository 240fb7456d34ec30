/*
 * Receives a loaded emoji metadata repository and exposes a getter that returns one.
 */
package app.loading;

import androidx.emoji2.text.MetadataRepo;

public interface LoadCallback {
    void onLoaded(MetadataRepo repo);

    MetadataRepo getLoaded();
}
