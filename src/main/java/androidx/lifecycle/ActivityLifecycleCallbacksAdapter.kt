package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * An abstract adapter implementation of [Application.ActivityLifecycleCallbacks] interface.
 * <p>
 * An adapter serves as a no-op base class, that allows clients to override only the methods which
 * they are interested in.
 *
 */
internal abstract class ActivityLifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks {
  override fun onActivityPaused(activity: Activity) {
    //no-op base implementation
  }

  override fun onActivityStarted(activity: Activity) {
    //no-op base implementation
  }

  override fun onActivityDestroyed(activity: Activity) {
    //no-op base implementation
  }

  /**
   * Nothing is written to outState here, so a subclass must override this to save anything.
   */
  override fun onActivitySaveInstanceState(
    activity: Activity,
    outState: Bundle
  ) {
    //no-op base implementation
  }

  override fun onActivityStopped(activity: Activity) {
    //no-op base implementation
  }

  override fun onActivityCreated(
    activity: Activity,
    savedInstanceState: Bundle?
  ) {
    //no-op base implementation
  }

  override fun onActivityResumed(activity: Activity) {
    //no-op base implementation
  }
}
