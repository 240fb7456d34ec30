package app.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap<View, ViewAnimation> registry = new WeakHashMap<>();

    /** The view's one animation, made on first use. */
    public static ViewAnimation animate(View view) {
        return registry.computeIfAbsent(view, v -> new ViewAnimation(v.animate()));
    }
}
