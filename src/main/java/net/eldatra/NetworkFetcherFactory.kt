/*
 * Produces a NetworkFetcher for http and https data and returns null for any other scheme. Every
 * fetcher from one factory shares two lazies: the supplied call factory and one built from
 * ConfigFactory(8). They also share a single connectivity checker held in a CompositeHandler,
 * where primary keeps the initializer until first use and secondary keeps the result. Each create
 * call builds a fresh image-loader lazy and resolves the checker under a lock on that handler. It
 * then passes everything to NetworkFetcher.
 */
package net.eldatra

import android.content.Context
import app.onboarding.ViewModelFactoryLambda
import config.ConfigFactory
import fetch.DataFetcher
import image.CompositeHandler
import lazyinit.UninitializedValue
import loader.ImagePipeline
import loader.NetSuppParams
import options.FetchOptions
import fetch.DataFetcherFactory as NetworkFetcherFactoryBase

/**
 * Creates a [NetworkFetcher] for `http` / `https` data; any other scheme yields `null`.
 *
 * @param callFactory Initializer of [callFactoryLazy].
 */
class NetworkFetcherFactory(
    callFactory: ConfigFactory,
) : NetworkFetcherFactoryBase<NetSuppParams> {
    @JvmField val callFactoryLazy: Lazy<Any?>
    @JvmField val connectivityCacheLazy: Lazy<Any?>

    init {
        val cacheInitializer = ConfigFactory(8)
        this.callFactoryLazy = lazy(callFactory)
        this.connectivityCacheLazy =
            lazy(cacheInitializer)
    }

    override fun create(data: NetSuppParams, options: FetchOptions, imageLoader: ImagePipeline): DataFetcher? {
        val scheme = data.scheme
        return if (scheme == "http" ||
            scheme == "https") {
            val url = data.url
            val loaderLazy = lazy(ViewModelFactoryLambda(imageLoader, 9))
            val context = options.context
            // The connectivity checker is created once, on first use, from the stored initializer.
            var checker = connectivityCache.secondary
            if (checker === UninitializedValue) {
                synchronized(connectivityCache) {
                    checker = connectivityCache.secondary
                    // Reading again inside the lock stops two threads from both running the
                    // initializer. Nulling primary afterwards drops the initializer once its
                    // result is stored.
                    if (checker === UninitializedValue) {
                        @Suppress("UNCHECKED_CAST")
                        val initializer = connectivityCache.primary as (Context) -> Any?
                        checker = initializer(context)
                        connectivityCache.secondary = checker
                        connectivityCache.primary = null
                    }
                }
            }
            NetworkFetcher(url,
                options,
                this.callFactoryLazy,
                loaderLazy,
                this.connectivityCacheLazy,
                checker as NetworkMonitor)
        } else { null }
    }
    /**
     * The UninitializedValue sentinel in secondary is what create treats as "checker not yet
     * built".
     */
    @JvmField val connectivityCache: CompositeHandler =
        CompositeHandler(16, false).apply {
            primary = ConnectivityCheckerFactory.CONNECTIVITY_CHECKER
            secondary = UninitializedValue }
}
