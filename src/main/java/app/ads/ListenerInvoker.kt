/*
 * Function objects that call one callback on a LifecycleListener, with the callback picked by the
 * kind fixed at construction.
 */
package app.ads

import kotlin.jvm.internal.Lambda
import lifecycle.LifecycleListener

class ListenerInvoker(arity:Int, val kind:Int) : Lambda<Unit>(arity),Function1<LifecycleListener, Unit> {
    override fun invoke(listener:LifecycleListener) {
        // Kind 0 calls onCreate, 1 calls onStart and 2 calls onResume; any other kind, including a
        // negative one, calls onPause.
        when(kind) {
            0-> listener.onCreate()
            1-> listener.onStart()
            2-> listener.onResume()
            else->listener.onPause()
        }
    }
    companion object {
        /**
         * There is one shared instance for each kind from 0 to 3, and each has arity 1 for its
         * single listener argument.
         */
        @JvmField val CALL_A = ListenerInvoker(1, 0)
        @JvmField val CALL_B = ListenerInvoker(1, 1)
        @JvmField val CALL_C = ListenerInvoker(1, 2)
        @JvmField val CALL_D = ListenerInvoker(1, 3)
    }
}
