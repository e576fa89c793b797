package preload

import android.content.Context
import app.adconfig.AdConfigFactory
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import nativead.loadNativeAd

/** The native ads preloaded for the next first-open screens, by preload key, until a screen takes them. */
object AppContext {
    private val requested = HashSet<String>()
    val preloadedAds = HashMap<String, NativeAd>()
    private val finished = MutableStateFlow(emptySet<String>())

    @Synchronized
    fun hasRequest(key: String) = key in requested

    @Synchronized
    fun isPreloaded(key: String) = key in preloadedAds

    @Synchronized
    fun take(key: String): NativeAd? = preloadedAds.remove(key)

    /** Preloads the keys' units, the first key first; the first that fills keeps its ad. A key is requested once. */
    @Synchronized
    fun preload(context: Context, vararg keys: String) {
        // requested.add returns false for a key already asked for, so a repeat is dropped here.
        val open = keys.filter { requested.add(it) }
        fun next(i: Int) {
            if (i == open.size) return
            loadNativeAd(context, AdConfigFactory.forKey(open[i]).adUnitId) { ad ->
                synchronized(this) { if (ad != null) preloadedAds[open[i]] = ad }
                // On a fill, this key and all later ones are marked finished, because the chain
                // stops here; on a miss only this key. With a, b, c, a missing and b filling: a,
                // then b and c.
                finished.update { it + if (ad != null) open.drop(i) else listOf(open[i]) }
                if (ad == null) next(i + 1)
            }
        }
        next(0)
    }

    /** Waits until the preload of the key has finished, when one was started. */
    suspend fun await(key: String) {
        // A key never requested returns at once instead of waiting forever.
        if (hasRequest(key)) finished.first { key in it }
    }
}
