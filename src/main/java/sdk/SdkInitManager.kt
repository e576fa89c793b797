package sdk

/** Debug switches of the ad SDK: the hidden taps on the splash turn on showing the ad ids. */
object SdkInitManager {
    /**
     * Off at start and kept only in memory, so it resets with each process.
     */
    var showAdId = false
}
