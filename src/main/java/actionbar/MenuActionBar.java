package actionbar;

import android.view.Menu;
import android.view.Window;

/** An action bar whose menu the window callback fills. */
public final class MenuActionBar {
    public final Window.Callback windowCallback;
    private final Menu menu;

    public MenuActionBar(Window.Callback windowCallback, Menu menu) {
        this.windowCallback = windowCallback;
        this.menu = menu;
    }

    public Menu getMenu() {
        return menu;
    }
}
