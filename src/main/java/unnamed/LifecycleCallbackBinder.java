/*
 * Ties a BackCallback's registration with a BackDispatcher to a lifecycle. On each start it
 * appends the callback to the dispatcher's deque, keeps the resulting BackCallbackCancellable, and
 * points the callback's enabled-change hook at the dispatcher's updateEnabledCallbacks. On stop it
 * cancels that registration. On destroy, cancel() also detaches the observer and clears the
 * handle.
 */
package unnamed;

public final class LifecycleCallbackBinder implements LifecycleEventListener, CancelHandle {
    public BackCallbackCancellable cancellable;
    public final ObservableLifecycle lifecycle;
    public final BackCallback callbacks;
    public final BackDispatcher owner;

    public LifecycleCallbackBinder(BackDispatcher owner, ObservableLifecycle lifecycle, BackCallback callbacks) {
        if (callbacks == null) {
            throw new NullPointerException();
        } else {
            this.owner = owner;
            this.lifecycle = lifecycle;
            this.callbacks = callbacks;
            // Observing starts in the constructor, so the binder sees lifecycle events from
            // construction on.
            lifecycle.addObserver(this);
        }
    }

    @Override
    public final void cancel() {
        this.lifecycle.removeObserver(this);
        this.callbacks.cancellables.remove(this);
        BackCallbackCancellable current = this.cancellable;
        if (current != null) {
            current.cancel();
        }
        this.cancellable = null;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            BackDispatcher dispatcher = this.owner;
            dispatcher.getClass();
            BackCallback callback = this.callbacks;
            dispatcher.callbacks.addLast(callback);
            BackCallbackCancellable added = new BackCallbackCancellable(dispatcher, callback);
            callback.cancellables.add(added);

            // The dispatcher recomputes its enabled callbacks right after this one joins the
            // deque.
            this.owner.updateEnabledCallbacks();
            callback.enabledChangedCallback = new ScopeCloseTask(
                0,
                this.owner,
                BackDispatcher.class,
                "updateEnabledCallbacks",
                "updateEnabledCallbacks()V",
                0,
                0,
                1
            );
            this.cancellable = added;
        } else if (event == LifecycleEvent.ON_STOP) {
            // This cancels without clearing the field; the next start replaces the handle, and
            // destroy clears it.
            BackCallbackCancellable current = this.cancellable;
            if (current != null) {
                current.cancel();
            }
        } else if (event == LifecycleEvent.ON_DESTROY) {
            this.cancel();
        }
    }
}
