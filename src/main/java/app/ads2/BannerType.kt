package app.ads2

/** The banner's kind; the loaders check it before picking the size. */
enum class BannerType { DEFAULT }

/** The banner sizes in the order the AdMob loader maps them: adaptive, then the fixed AdSizes. */
enum class BannerSize { ADAPTIVE, LARGE_BANNER, MEDIUM_RECTANGLE, FULL_BANNER, LEADERBOARD }
