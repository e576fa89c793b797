package ads.banner2

/** A banner request of one platform (AdMob or MAX): at least the unit it asks. */
interface AdRequestInfo {
    /**
     * Every implementation has to supply the unit id.
     */
    val adUnitId: String
}
