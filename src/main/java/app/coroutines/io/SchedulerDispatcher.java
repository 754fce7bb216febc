package app.coroutines.io;

import Oa.U_2;

import Va.c_2;

/**
 * Dispatcher that hands every task to its scheduler as a non-blocking task.
 */
public abstract class SchedulerDispatcher extends U_2 {

  /**
   * The scheduler must be assigned before the first dispatch. Until then, C throws
   * NullPointerException.
   */
  public c_2 scheduler;

  @Override
  public final void C(ua.h context, Runnable block) {
    scheduler.d(block, false);
  }
}
