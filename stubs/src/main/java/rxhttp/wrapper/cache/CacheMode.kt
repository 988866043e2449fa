// Stand-in for RxHttp (not served by any registry here): cache modes for RxHttpPlugins.setCache.
// Only the mode the code uses is declared; with it every request goes to the network.
package rxhttp.wrapper.cache

enum class CacheMode {
    ONLY_NETWORK
}
