/*
 * No-argument function reference whose invoke behavior is chosen by mode. Modes 0 and 1 both close
 * the receiver as a ConnectionHolder. Any other mode treats the receiver as an Arg: it cancels the
 * job found in the scope's coroutine context, releases the Arg and closes its pool's connections.
 * Success returns UnitValue.INSTANCE, and the default case returns null when the scope has no job.
 * Any Throwable, checked ones included, is rethrown unchanged and undeclared through rethrow.
 */
package unnamed;

public final class ScopeCloseTask extends FunctionReferenceBase implements FunctionBase {
  public final int mode;

  public ScopeCloseTask(final int arity, final Object scopeCloser,
      final Class clazz, final String name,
      final String signature, final int flags,
      final int n0, final int mode) {
    super(arity, scopeCloser, clazz, name, signature, flags, n0);

    this.mode = mode;
  }

  @Override
  public final Object invoke() {

    try {

      UnitValue unitValue = UnitValue.INSTANCE;

      // The receiver's runtime type must match the mode, or the cast throws ClassCastException,
      // which the catch passes on as is.
      final Object connection = this.receiver;

      switch (this.mode) {
        case 0: {
          ((ConnectionHolder) connection).close();
          return unitValue;
        }
        case 1: {
          ((ConnectionHolder) connection).close();

          return unitValue;
        }
        default: {
          final Arg arg = (Arg) connection;

          final ScopeHandle coroutineScope = arg.scope;

          if (coroutineScope == null) {
            CursorUtil.throwUninitialized("coroutineScope");

            // throw null ends this branch for the compiler; if it is ever reached, it raises
            // NullPointerException.
            throw null;
          }

          final JobHandle job = (JobHandle) coroutineScope.coroutineContext.get(JobKey.KEY);

          // Order matters: the job is cancelled and the Arg released before connectionManager is
          // checked, so a missing manager fails only after those two steps have already run.
          if (job != null) {
            job.cancel(null);

            arg.release();

            final ConnectionPool connectionPool = arg.connectionManager;

            if (connectionPool == null) {
              CursorUtil.throwUninitialized("connectionManager");

              throw null;
            }

            connectionPool.connections.close();
          } else {
            Messages.warn("Scope cannot be cancelled because it does not have a job: ", coroutineScope);

            // With no job nothing is cancelled, released or closed, and the caller gets null
            // instead of UnitValue.
            unitValue = null;
          }

          return unitValue;
        }
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * The unchecked cast to T lets any Throwable leave invoke without being wrapped or declared; the
   * RuntimeException return type exists only so callers can write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
    throw (T) exception;
  }
}
