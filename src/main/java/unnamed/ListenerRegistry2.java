package unnamed;

import ar.com.beldatec.pesar.TerminosActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry2 {
    public FunctionBase listener;
    /**
     * Iterating this list sees a snapshot, so listeners can be added or removed while a
     * notification is in progress.
     */
    public final CopyOnWriteArrayList listeners;
    public Object payload;
    public boolean active;
    public int kind;
    
    public ListenerRegistry2(boolean active) {
        this.active = active;
        this.listeners = new CopyOnWriteArrayList();
    }
    
    /**
     * Starts inactive. The TerminosActivity constructor below starts active and always uses kind
     * 2.
     */
    public ListenerRegistry2(int n, Object obj) {
        this(false);
        this.kind = n;
        this.payload = obj;
    }
    
    public ListenerRegistry2(final TerminosActivity listener) {
        this(true);
        this.kind = 2;
        this.payload = listener;
    }
}
