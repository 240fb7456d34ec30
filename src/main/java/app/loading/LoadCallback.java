package app.loading;

import androidx.emoji2.text.g_2;

public interface LoadCallback {
    void onLoaded(g_2 repo);

    g_2 getLoaded();
}
