/*
 * Implements ResultCallback by passing screen events and numeric event results on to
 * RateAppHelper's rating tracking.
 */
package app.account.bridge

import android.content.Context
import app.util.RateAppHelper
import app.session2.ResultCallback
import javax.inject.Inject

class ScreenNavigatorImpl @Inject constructor() : ResultCallback {

    override fun onEvent(ctx: Context, screen: String) {
            RateAppHelper.trackRatingEvent(ctx, screen, 347)
    }

    override fun onResult(ctx: Context, event: Int) {
            RateAppHelper.incrementEventCount(event, ctx)
    }
}
