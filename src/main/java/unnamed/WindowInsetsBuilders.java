/*
 * Static factories for WindowInsets.Builder, either empty or seeded with the values of existing
 * insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilders {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
