/*
 * Implements ProfileDialogs on top of the profile helpers, supplying the application and the
 * shared SessionManager. The status dialog is told whether the session has the PROFILE service.
 * Profile syncing and practice updates each build a fresh DoctorProfileSyncHelper and hand this
 * bridge in as its ProfileDialogs, so these methods and the helper are used together.
 */
package app.account.bridge

import android.app.Activity
import android.app.Application
import app.profile.DoctorProfileUpdater
import app.session2.ProfileDialogs
import app.session2.SessionManager
import com.priridex.droid.bridge.Service
import com.priridex.droid.profile.utils.DoctorProfileSyncHelper
import com.priridex.droid.profile.utils.ProfileStatusHelper
import com.priridex.droid.profile.utils.ProfileUtils
import io.reactivex.Single
import org.json.JSONObject

class ProfileBridge(private val application: Application,
                    private val sessionManager: SessionManager) : ProfileDialogs {
    override fun showProfileStatusDialog(context: Activity, errorCode: Int, closeActivityOnOk: Boolean, allowDismiss: Boolean, title: String?, message: String?): Boolean {
        return ProfileStatusHelper.newInstance().handleDoctorProfileStatusDialog(context, errorCode, closeActivityOnOk, allowDismiss, title, message, sessionManager.hasService(Service.PROFILE))
    }

    override fun clearDialog() {
        DoctorProfileUpdater(application).updateProfile(sessionManager)
    }

    override fun observeProfileStatus(): Single<Boolean> {
        return DoctorProfileSyncHelper.newInstance(application, this, sessionManager).sync()
    }

    override fun postProfileStatus(practiceId: String, params: JSONObject): Single<Boolean> {
        return DoctorProfileSyncHelper.newInstance(application, this, sessionManager).updatePractice(practiceId, params)
    }

    override fun hasPermissions(practiceRole: List<String>): Boolean {
        // A new ProfileUtils is built for every check, and the role list is passed to
        // isOwnerOrAdmin unchanged.
        return ProfileUtils().isOwnerOrAdmin(practiceRole)
    }
}
