/*
 * Singleton IO dispatcher. C submits each block through Va.e_2.d.c.d with the flag true. E returns
 * this same instance once the requested parallelism reaches Va.k_2.d, and otherwise defers to the
 * superclass.
 */
package app.coroutines.io;

import Oa.v_2;

public final class LimitedIoDispatcher extends v_2 {

  public static final LimitedIoDispatcher instance = new LimitedIoDispatcher();

  @Override
  public final void C(ua.h context, Runnable block) {
    Va.e_2.d.c.d(block, true);
  }

  @Override
  public final v_2 E(int parallelism) {
    Ta.b_2.a(parallelism);
    if (parallelism >= Va.k_2.d) {
      return this;
    }
    return super.E(parallelism);
  }

  @Override
  public final String toString() {
    return "Dispatchers.IO";
  }
}
