/*
 * Callback receiving an EventItem together with its list position.
 */
package unnamed;

public interface ItemEventListener {
    void onEvent(EventItem item, int position);
}
