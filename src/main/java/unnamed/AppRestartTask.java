package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ar.com.beldatec.pesar.MainActivity;

/**
 * Restarts the app after a database import: the main screen in a new task, the old task closed,
 * so every screen reopens the database from the imported file.
 */
public final class AppRestartTask implements Runnable {
    public final Fragment fragment;

    public AppRestartTask(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(Intent.makeRestartActivityTask(new ComponentName(activity, MainActivity.class)));
        activity.finishAffinity();
    }
}
