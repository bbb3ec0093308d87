/*
 * Holds process-wide ad state: a manager that stays null until assigned, and one shared settings
 * instance.
 */
package core

import ads.Initialization
import settings.AdsSettingsImpl

object AdsGlobals {
    @JvmField var manager: Initialization? = null
    @JvmField val settings = AdsSettingsImpl()
}
