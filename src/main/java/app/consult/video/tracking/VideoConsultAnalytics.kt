/*
 * Reports video consult lifecycle steps and user actions through app.util.AnalyticsTracker. Every
 * event uses the category "Video Consult" with a step label such as Initiated, Started, Ended,
 * Failure or Joined. Events that carry detail build a fresh EventProperties on each call. The
 * mute, camera, permission and video-button actions all share the "Interacted" label, so only the
 * property key they carry tells them apart.
 */
package app.consult.video.tracking

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

object VideoConsultAnalytics {

    fun trackCallInitiated() {
        AnalyticsTracker.trackEvent(
                "Video Consult",
                "Initiated")
    }

    fun trackCallStarted() {
        AnalyticsTracker.trackEvent("Video Consult", "Started")
    }

    fun trackCallEnded() {
        AnalyticsTracker.trackEvent("Video Consult", "Ended")
    }

    /**
     * The code is passed on as given, null included, under the key Reason.
     */
    fun trackCallFailure(code: Int?) {
        val evp = EventProperties()
        evp.putInteger("Reason", code)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Failure", evp)
    }

    fun trackUserJoined(user: String){
        val evp = EventProperties()
        evp.putString("User", user)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Joined", evp)
    }

    fun trackUserLeft(user: String) {
        val evp = EventProperties()
        evp.putString("User", user)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Left", evp)
    }

    fun trackUserDropped(user: String) {
        val evp = EventProperties()
        evp.putString("User", user)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Dropped", evp)
    }

    /**
     * The caller's flag is recorded under Audio Muted, and trackVideoMuted does the same under
     * Video Muted.
     */
    fun trackAudioMuted(muted: Boolean) {
        val evp = EventProperties()
        evp.putBoolean("Audio Muted", muted)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Interacted", evp)
    }

    fun trackVideoMuted(muted: Boolean) {
        val evp = EventProperties()
        evp.putBoolean("Video Muted", muted)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Interacted", evp)
    }

    fun trackCameraSwitch(cam: Int) {
        val evp = EventProperties()
        evp.putInteger("Camera Switch", cam)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Interacted", evp)
    }

    /**
     * Status is always false here, which marks the permission as refused.
     */
    fun trackPermissionDenied(permission: String) {
        val evp = EventProperties()
        evp.putString("Permission", permission)
        evp.putBoolean("Status", false)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Interacted", evp)
    }

    fun trackVideoButtonTapped() {
        val evp = EventProperties()
        evp.putString("Interaction Type", "Video Button")
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Interacted", evp)
    }

    /**
     * Unlike the permission event, Status here carries the caller's flag, under its own
     * Reconnecting label.
     */
    fun trackReconnecting(status: Boolean){
        val evp = EventProperties()
        evp.putBoolean("Status", status)
        AnalyticsTracker.trackEventWithProperties("Video Consult", "Reconnecting", evp)
    }
}
