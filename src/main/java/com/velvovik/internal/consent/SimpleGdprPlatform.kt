/*
 * run returns at once, leaving status and the result field as they were.
 */
package com.velvovik.internal.consent

/** The simple GDPR platform: its form is not part of this build, so running it shows nothing. */
class SimpleGdprPlatform : ConsentPlatform() {
    override fun run() {
    }
}
