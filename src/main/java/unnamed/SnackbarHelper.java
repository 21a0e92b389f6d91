package unnamed;

import android.app.Activity;
import android.graphics.Color;

import com.google.android.material.snackbar.Snackbar;

/** Messages shown as a Snackbar on the activity's content view; errors on a red background. */
public final class SnackbarHelper {
    private SnackbarHelper() {}

    public static void showInfo(Activity activity, String message, int duration) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, duration).show();
    }

    public static void showError(Activity activity, String message, int duration) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, duration)
                .setBackgroundTint(Color.rgb(0xB0, 0x00, 0x20)).show();
    }
}
