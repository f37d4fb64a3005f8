/*
 * Sends analytics events through AnalyticsTracker.track, grouped into nested objects. Each method
 * fixes an action such as Viewed, Interacted, Saved or Cancelled, and most objects also fix the
 * event's object name. A call that sends properties builds a fresh EventProperties set. Optional
 * values are added only when non-blank or not -1, so unused fields are left out rather than sent
 * empty. Most Interacted events pass a second set holding "Interaction Type". @JvmStatic and
 * @JvmOverloads let Java callers use these without an instance and with defaulted parameters left
 * off.
 */
package com.priridex.droid.profile

import app.analytics.prefs.EventProperties
import app.util.AnalyticsTracker

class ProfileEventTracker {
    /**
     * These key constants are public, so other code can reuse them; the other objects keep their
     * keys private.
     */
    object Claim {
        @JvmStatic
        @JvmOverloads
        fun trackViewed(claimType: String, objectCount: Int, clinicType: String = "") {
            // Claim type and count are always sent. Clinic type is sent only when non-blank, which
            // is also the default, so a two-argument call omits it.
            val context = EventProperties().also {
                it.putString(Claim.PROPERTY_CLAIM_TYPE, claimType)
                it.putInteger(Claim.PROPERTY_OBJECT_COUNT, objectCount)
                if(clinicType.isNotBlank()) {
                    it.putString(Claim.PROPERTY_CLINIC_TYPE, clinicType)
                }
            }
            AnalyticsTracker.track("Claim", "Viewed", context)
        }

        @JvmStatic
        @JvmOverloads
        fun trackInteracted(claimType: String, name: String, position: Int = -1, clinicType: String = "", interactionType: String = "") {
            // Position -1 is both the default and the marker for no position: trackInteracted("T",
            // "", 3) sends Claim Type and Position 3 but no Name or Clinic Type.
            val objectContext = EventProperties().also {
                it.putString(Claim.PROPERTY_CLAIM_TYPE, claimType)
                if(position != -1) it.putInteger(Claim.PROPERTY_POSITION, position)
                if(name.isNotBlank()) it.putString(Claim.PROPERTY_NAME, name)
                if(clinicType.isNotBlank()) {
                    it.putString(Claim.PROPERTY_CLINIC_TYPE, clinicType)
                }
            }
            // Stays empty when interactionType is blank, yet is still passed as the fourth
            // argument.
            val metricContext = EventProperties().also {
                if(interactionType.isNotBlank()) {
                    it.putString("Interaction Type", interactionType)
                }
            }

            AnalyticsTracker.track("Claim", "Interacted", objectContext, metricContext)
        }

        @JvmStatic
        fun trackCancelled(claimType: String, query: String, objectCount: Int, clinicType: String) {
            val context = EventProperties().also {
                it.putString(Claim.PROPERTY_CLAIM_TYPE, claimType)
                if(objectCount != -1) it.putInteger(Claim.PROPERTY_OBJECT_COUNT, objectCount)
                if(query.isNotBlank()) it.putString(Claim.PROPERTY_QUERY, query)
                if(clinicType.isNotBlank()) {
                    it.putString(Claim.PROPERTY_CLINIC_TYPE, clinicType)
                }
            }
            AnalyticsTracker.track("Claim", "Cancelled", context)
        }

        const val PROPERTY_CLAIM_TYPE = "Claim Type"
        const val PROPERTY_OBJECT_COUNT = "Claim Count"
        const val PROPERTY_POSITION = "Position"
        const val PROPERTY_QUERY = "Query"
        const val PROPERTY_NAME = "Name"
        const val PROPERTY_CLINIC_TYPE = "Clinic Type"
    }

    /**
     * Detail and profile type default to "Basic Details" and "Doctor". Unlike Claim's optional
     * fields, they are always sent, even when blank.
     */
    object Profile {
        /**
         * Track profile initiated
         * @param detailType type of profile details
         * @param profileType type of profile
         */
        @JvmStatic
        @JvmOverloads
        fun trackInitiated(detailType: String = Profile.TYPE_BASIC_DETAILS,
                           profileType: String = Profile.TYPE_DOCTOR) {

            AnalyticsTracker.track("Profile",
                    "Initiated",
                    EventProperties().also {
                    it.putString(PROPERTY_DETAIL_TYPE, detailType)
                    it.putString(PROPERTY_PROFILE_TYPE, profileType)
            })
        }

        /**
         * Track profile completion
         * @param profileType type of profile
         */
        @JvmStatic
        fun trackCompleted(profileType: String)
            = AnalyticsTracker.track("Profile",
                "Completed",
                EventProperties().also {
                // Expression body, so trackCompleted returns whatever AnalyticsTracker.track
                // returns; only the profile type is sent, with no detail type.
                it.putString(PROPERTY_PROFILE_TYPE, profileType)
        })

        /**
         * Track profile viewed
         * @param detailType type of profile details
         * @param profileType type of profile
         */
        @JvmStatic
        @JvmOverloads
        fun trackViewed(detailType: String = Profile.TYPE_BASIC_DETAILS,
                        profileType: String = Profile.TYPE_DOCTOR) {

            AnalyticsTracker.track("Profile",
                    "Viewed",
                    EventProperties().also {
                        it.putString(PROPERTY_DETAIL_TYPE, detailType)
                        it.putString(PROPERTY_PROFILE_TYPE, profileType)
                    })
        }

        /**
         * Track profile interacted
         * @param interactionType type of interaction performed
         * @param detailType type of profile details
         * @param profileType type of profile
         */
        @JvmStatic
        @JvmOverloads
        fun trackInteracted(interactionType: String,
                            detailType: String = Profile.TYPE_BASIC_DETAILS,
                            profileType: String = Profile.TYPE_DOCTOR) {

            val objectContext = EventProperties().also {
                it.putString(PROPERTY_DETAIL_TYPE, detailType)
                it.putString(PROPERTY_PROFILE_TYPE, profileType)
            }

            // Sent even when interactionType is blank, unlike Claim.trackInteracted.
            val metricContext = EventProperties().also {
                it.putString("Interaction Type", interactionType)
            }

            AnalyticsTracker.track("Profile", "Interacted", objectContext, metricContext)
        }

        private const val PROPERTY_DETAIL_TYPE = "Detail Type"
        private const val PROPERTY_PROFILE_TYPE = "Profile Type"
        private const val TYPE_BASIC_DETAILS = "Basic Details"
        private const val TYPE_DOCTOR = "Doctor"
    }

    /**
     * A blank state leaves out the state key, while the dashboard type is always sent.
     */
    object ProfileDashboard {
        @JvmStatic
        fun trackViewed(state: String, dashBoardType: String) {
            val objectContext = EventProperties().also {
                if(state.isNotBlank()) it.putString(PROPERTY_PROFILE_STATE, state)
                it.putString(PROPERTY_DASHBOARD_TYPE, dashBoardType)
            }
            AnalyticsTracker.track("Profile Dashboard", "Viewed", objectContext)
        }

        @JvmStatic
        fun trackInteracted(interactionType: String,
                            state: String, dashBoardType: String) {

            // The metric set is built before the object set, but the call below still passes the
            // object context first and the metric context second.
            val metricContext = EventProperties().also {
                it.putString("Interaction Type", interactionType)
            }
            val objectContext = EventProperties().also {
                if(state.isNotBlank()) it.putString(PROPERTY_PROFILE_STATE, state)
                it.putString(PROPERTY_DASHBOARD_TYPE, dashBoardType)
            }

            AnalyticsTracker.track("Profile Dashboard",
                    "Interacted",
                    objectContext,
                    metricContext)
        }

        private const val PROPERTY_PROFILE_STATE = "Profile Dashboard State"
        private const val PROPERTY_DASHBOARD_TYPE = "Dashboard Type"
    }

    /**
     * All three actions share one property shape. getObjectContext makes a new set on each call,
     * so no values carry over from one event to the next.
     */
    object ClaimDetail {
        @JvmStatic
        fun trackSaved(claimType: String, name: String) {
            AnalyticsTracker.track("Claim Detail", "Saved",
                    getObjectContext(claimType, name))
        }

        @JvmStatic
        fun trackViewed(claimType: String, name: String) {
            AnalyticsTracker.track("Claim Detail", "Viewed",
                    getObjectContext(claimType, name))
        }

        @JvmStatic
        fun trackCancelled(claimType: String, name: String) {
            AnalyticsTracker.track("Claim Detail", "Cancelled",
                    getObjectContext(claimType, name))
        }

        private fun getObjectContext(claimType: String,
                                     name: String): EventProperties {

            return EventProperties().also {
                it.putString(PROPERTY_CLAIM_TYPE, claimType)
                it.putString(PROPERTY_NAME, name)
            }
        }

        /**
         * Same key strings as Claim's public constants, so Claim and Claim Detail events share
         * property names.
         */
        private const val PROPERTY_CLAIM_TYPE = "Claim Type"
        private const val PROPERTY_NAME = "Name"
    }

    /**
     * The editor type is always sent as the object context; only trackInteracted adds a metric
     * set, and it sends one even when interactionType is blank.
     */
    object ProfileEditor {
        @JvmStatic
        fun trackViewed(profileEditorType: String) {
            val objectContext = EventProperties().also {
                it.putString(PROPERTY_PROFILE_EDITOR_TYPE, profileEditorType)
            }
            AnalyticsTracker.track("Profile Editor", "Viewed", objectContext)
        }

        @JvmStatic
        fun trackSaved(profileEditorType: String) {
            val objectContext = EventProperties().also {
                it.putString(PROPERTY_PROFILE_EDITOR_TYPE, profileEditorType)
            }
            AnalyticsTracker.track("Profile Editor", "Saved", objectContext)
        }

        @JvmStatic
        fun trackInteracted(profileEditorType: String, interactionType: String) {
            val objectContext = EventProperties().also {
                it.putString(PROPERTY_PROFILE_EDITOR_TYPE, profileEditorType)
            }
            AnalyticsTracker.track("Profile Editor",
                    "Interacted",
                    objectContext,
                    EventProperties().also {
                        it.putString("Interaction Type", interactionType)
                    })
        }

        private const val PROPERTY_PROFILE_EDITOR_TYPE = "Profile Editor Type"
    }

    /**
     * The caller supplies the event's object name, so one helper can report on any object; Viewed,
     * Saved and Completed send no properties at all.
     */
    object Selection {
        @JvmStatic
        fun trackViewed(objectName: String) {
            AnalyticsTracker.track(objectName, "Viewed")
        }

        @JvmStatic
        @JvmOverloads
        fun trackInteracted(objectName: String,
                            interactionType: String = "") {

            val context = EventProperties().also {
                if(interactionType.isNotBlank()) {
                    it.putString("Interaction Type", interactionType)
                }
            }
            // The set goes by name to applicationProperties, not in the position used for the
            // object context elsewhere; an empty set is sent when interactionType is blank.
            AnalyticsTracker.track(objectName, "Interacted", applicationProperties = context)
        }

        @JvmStatic
        fun trackSaved(objectName: String) {
            AnalyticsTracker.track(objectName, "Saved")
        }

        @JvmStatic
        fun trackCompleted(objectName: String) {
            AnalyticsTracker.track(objectName, "Completed")
        }
    }

    object Document {
        @JvmStatic
        fun trackInteracted(documentType: String, isEditJourney: Boolean) {
            val context = EventProperties().also {
                it.putString(PROPERTY_DOCUMENT_TYPE, documentType)
                // The boolean text is capitalized, so true is sent as "True" and false as "False".
                it.putString(PROPERTY_DOCUMENT_EDIT, isEditJourney.toString().capitalize())
            }
            AnalyticsTracker.track("Document", "Interacted", context)
        }

        private const val PROPERTY_DOCUMENT_TYPE = "Document Type"
        private const val PROPERTY_DOCUMENT_EDIT = "Edit"
    }
}
