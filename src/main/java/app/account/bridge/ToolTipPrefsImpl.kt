/*
 * Exposes the AccountUtils tool-tip preference string as a TextValue, reading and writing it
 * directly with no caching.
 */
package app.account.bridge

import com.priridex.droid.account.utils.AccountUtils
import app.res2.TextValue
import javax.inject.Inject

class ToolTipPrefsImpl @Inject constructor(private val accountUtils: AccountUtils) :
    TextValue {

    override fun setValue(value: String?) {
        accountUtils.setToolTipPrefs(value)
    }

    override fun getValue(): String {
        return accountUtils.toolTipPrefs
    }
}
