/*
 * Dismissal hook for a dropdown popup: it marks the popup dirty, records the dismissal time in
 * epoch milliseconds and unchecks the icon.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class PopupDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final DropdownMenuDelegate popup;

    public PopupDismissListener(final DropdownMenuDelegate popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        final DropdownMenuDelegate popup = this.popup;
        popup.popupDirty = true;
        popup.popupDismissedAt = System.currentTimeMillis();
        popup.setIconChecked(false);
    }
}
