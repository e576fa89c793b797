package app.pool

import app.util.ObjectPool

/**
 * Object pool whose [acquire] and [release] are guarded by a single [lock].
 */
class SynchronizedPool(size: Int) : ObjectPool(size) {

    /**
     * One private monitor serialises every acquire and release, so the base pool's state is never
     * touched by two threads at once.
     */
    private val lock = Any()

    override fun acquire(): Any? = synchronized(lock) { super.acquire() }

    override fun release(instance: Any): Boolean = synchronized(lock) { super.release(instance) }
}
