/*
 * A DelayedTask, built with a time, that runs its QueuedRunnable when run; toString appends that
 * task to the parent's text.
 */
package unnamed;

public final class WrappedRunnable extends DelayedTask {
	public final QueuedRunnable task;

	public WrappedRunnable(long time, QueuedRunnable task) {
		super(time);
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.run();
	}

	@Override
	public final String toString() {
		return super.toString() + this.task;
	}
}
