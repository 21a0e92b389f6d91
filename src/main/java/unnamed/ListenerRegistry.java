/*
 * Keeps listeners in a copy-on-write set, whose iterators see a snapshot while others add or
 * remove. The handler is held in a volatile field, so every thread sees its latest value.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public final CopyOnWriteArraySet listeners;
    public volatile ListenerHandler handler;
    
    public ListenerRegistry() {
        super();
        this.listeners = new CopyOnWriteArraySet();
    }
}
