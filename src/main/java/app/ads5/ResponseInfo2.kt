/*
 * Keeps a set of ad listeners and fans each event out to all of them. Because the list is
 * copy-on-write, a listener may be added or removed during dispatch without disturbing the ongoing
 * iteration.
 */
package app.ads5

import ads.LifecycleListener
import java.util.concurrent.CopyOnWriteArrayList

/** A hub of ad listeners: an event dispatched here reaches each of them. */
class ResponseInfo2 {
    val callbacks = CopyOnWriteArrayList<LifecycleListener>()

    fun createAdCallback(r: Boolean = false) = AdCallback(null, this, r)

    fun dispatch(action: (LifecycleListener) -> Unit) {
        callbacks.forEach {
            action.invoke(it)
        }
    }

    fun addListener(adCallback: LifecycleListener) {
        // The contains check keeps a listener from being registered twice, so one dispatch never
        // calls it twice.
        if (!callbacks.contains(adCallback)) callbacks.add(adCallback)
    }

    fun removeListener(adCallback: LifecycleListener) {
        if (callbacks.contains(adCallback)) callbacks.remove(adCallback)
    }
}
