/*
 * Looks up the system notification manager through an activity and keeps it for later calls.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager notificationManager;

    static {
        new HashSet<>();
    }

    public NotificationHelper(Activity activity) {
        // The manager is fetched by its service name and cast, once per helper instance.
        this.notificationManager = (NotificationManager) activity.getSystemService("notification");
    }
}
