package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper g(View view, WindowInsetsWrapper insets);
}
