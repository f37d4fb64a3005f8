/*
 * Runs a callback once the activity is resumed, through its lifecycle scope; the callback is
 * dropped if the activity is destroyed first.
 */
package com.priridex.droid.prescription.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

internal object PrescriptionUtils {

  @JvmStatic
  fun launchWhenResumed(activity: AppCompatActivity, action: () -> Unit) {
    activity.lifecycleScope.launchWhenResumed {
      action.invoke()
    }
  }

}
