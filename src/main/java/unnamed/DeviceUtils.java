package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** This device's identity for the licences, and the app's version. */
public final class DeviceUtils {
    private DeviceUtils() {}

    /** Android's id for this app on this device: it stays the same across runs of the app. */
    public static String idEquipo(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getAppVersion(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
