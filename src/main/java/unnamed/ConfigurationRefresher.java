/*
 * Consumer for an activity that marks its controller's state as not saved whenever a configuration
 * or an intent arrives, chosen by kind.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class ConfigurationRefresher implements ValueConsumer {

    public final int kind;
    public final HostActivity owner;

    public ConfigurationRefresher(HostActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        HostActivity owner = this.owner;
        // Kind 0 expects a Configuration and any other kind an Intent; a mismatched object fails
        // the cast before the controller call.
        switch (this.kind) {
            case 0:
                Configuration configuration = (Configuration) obj;
                owner.controller.noteStateNotSaved();
                return;
            default:
                Intent intent = (Intent) obj;
                owner.controller.noteStateNotSaved();
                return;
        }
    }
}
