package app.notification

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** The panel view models keep their LiveData behind lazy delegates: observing one observes its value. */
@Suppress("UNCHECKED_CAST")
fun <T> Lazy<*>.observe(owner: LifecycleOwner, observer: Observer<T>) = (value as LiveData<T>).observe(owner, observer)
