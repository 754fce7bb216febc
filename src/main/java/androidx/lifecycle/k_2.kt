package androidx.lifecycle

internal object k_2 {
  @JvmStatic
  fun a(state: Lifecycle.State): Lifecycle.Event? {
    // Gives the event that moves one state down. For example, STARTED gives ON_STOP, which leads
    // to CREATED. INITIALIZED and DESTROYED give null.
    return when (state) {
      Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
      Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
      Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
      else -> null
    }
  }

  @JvmStatic
  fun b(state: Lifecycle.State): Lifecycle.Event? {
    // Gives the event that moves one state up. RESUMED and DESTROYED give null.
    return when (state) {
      Lifecycle.State.INITIALIZED -> Lifecycle.Event.ON_CREATE
      Lifecycle.State.CREATED -> Lifecycle.Event.ON_START
      Lifecycle.State.STARTED -> Lifecycle.Event.ON_RESUME
      else -> null
    }
  }
}
