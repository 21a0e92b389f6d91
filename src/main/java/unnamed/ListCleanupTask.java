/*
 * Zero-argument task that acts on a connection holder according to a type code fixed at
 * construction. Code 1 scans the holder's callback list and clears its current value; code 0 and
 * every other code ask the holder to update. Each path returns the shared unit instance.
 */
package unnamed;

import java.util.ListIterator;

public final class ListCleanupTask extends FunctionImpl implements FunctionBase {
    public final int type;
    public final ConnectionHolder tracker;

    public ListCleanupTask(ConnectionHolder connectionHolder, int type) {
        super(0);
        this.type = type;
        this.tracker = connectionHolder;
    }

    @Override
    public final Object execute() {
        UnitValue unitValue = UnitValue.INSTANCE;
        ConnectionHolder connectionHolder = this.tracker;
        switch (this.type) {
            case 0:
                connectionHolder.update();
                return unitValue;
            case 1: {
                DequeList callbacks = connectionHolder.callbacks;
                // Starting the iterator at the list size puts it after the last element, so
                // previous() walks from the newest entry to the oldest; an empty list ends the
                // loop at once with a null candidate.
                ListIterator iterator = callbacks.listIterator(callbacks.getSize());
                Object candidate;
                // walks back to the most recent enabled registration
                do {
                    if (!iterator.hasPrevious()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.previous();
                } while (!((Registration) candidate).enabled);
                Registration registration = (Registration) candidate;
                // The current value is cleared whether or not an enabled registration was found.
                connectionHolder.current = null;
                return unitValue;
            }
            default:
                connectionHolder.update();
                return unitValue;
        }
    }
}
