/*
 * Listener whose onUnhandledKeyEvent always throws NullPointerException through throw null and
 * never returns a result.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyEventListenerImpl implements View.OnUnhandledKeyEventListener {
   @Override
   public final boolean onUnhandledKeyEvent(final View v, final KeyEvent event) {
      throw null;
   }
}
