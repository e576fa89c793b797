/*
 * Returns a new ResponseInfo2 on each call; BannerLoader uses it as a lazy initializer.
 */
package ads.banner

import app.ads5.ResponseInfo2

object AdManagerFactory: () -> ResponseInfo2 {
    override fun invoke() = ResponseInfo2()
}
