/*
 * Wraps a Runnable as an i_2 task: the constructor passes time and blocking to the superclass, and
 * run only runs the wrapped block.
 */
package app.coroutines.io;

import Oa.z_2;

import Va.i_2;

public final class DispatchTask extends i_2 {

  public final Runnable block;

  public DispatchTask(Runnable block, long time, boolean blocking) {
    super(time, blocking);
    this.block = block;
  }


  @Override
  public final void run() {
    block.run();
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("Task[");
    Runnable block = this.block;
    // The builder holds "Task[", the block's simple class name, '@', z_2.l(block) and field a.
    // appendAndClose then gets the label "Blocking" or "Non-blocking", chosen by b, and ']'.
    return com.google.android.gms.measurement.internal.SmallHelpers.appendAndClose(
      builder.append(block.getClass().getSimpleName())
        .append('@')
        .append(z_2.l(block))
        .append(", ")
        .append(a)
        .append(", "),
      b ? "Blocking" : "Non-blocking",
      ']');
  }
  
}
