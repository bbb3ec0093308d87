/*
 * Holds privacy state shared through AdsServices.privacy; checkConsentRequired compares policy
 * exactly, so a null or differently cased policy gives false.
 */
package com.velvovik.mediation

// Consent and opt-out: 0 unknown, 1 given, 2 denied. taggedAudience: 2 not children.
class PrivacySettings {
    @JvmField var consentStatus = 0
    @JvmField var optOutStatus = 0
    @JvmField var policy: String? = null
    @JvmField var taggedAudience = 0

    // Consent must still be asked under GDPR while the user has not answered.
    fun checkConsentRequired(): Boolean = policy == "gdpr" && consentStatus == 0
}
