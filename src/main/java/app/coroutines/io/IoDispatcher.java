package app.coroutines.io;

import Oa.U_2;
import Oa.v_2;

import Ta.u_2;

import java.util.concurrent.Executor;

/**
 * Dispatcher for IO work. Tasks go to a view of {@link LimitedIoDispatcher} whose
 * parallelism comes from the 'kotlinx.coroutines.io.parallelism' property, with the
 * larger of 64 and {@code u_2.a} as the default.
 */
public final class IoDispatcher extends U_2 implements Executor {

  public static final IoDispatcher instance;
  public static final v_2 dispatcher;
  
  
  static {
    instance = new IoDispatcher();
    LimitedIoDispatcher ioDispatcher = LimitedIoDispatcher.instance;
    int availableProcessors = u_2.a;
    // The default parallelism is the larger of 64 and u_2.a. For example, 8 gives 64 and 96 gives
    // 96.
    dispatcher = ioDispatcher.E(
      Ta.b_2.k(
        64 >= availableProcessors ? 64 : availableProcessors,
        12,
        "kotlinx.coroutines.io.parallelism"
      )
    );
  }

  @Override
  public final void C(ua.h context, Runnable block) {
    dispatcher.C(context, block);
  }

  @Override
  public final void close() {
    // This is a shared singleton, so shutting it down is refused.
    throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
  }

  @Override
  public final void execute(Runnable block) {
    // execute goes through C, so both entry points reach the same limited view.
    C(ua.i_2.a, block);
  }

  @Override
  public final String toString() {
    return "Dispatchers.IO";
  }
}
