/*
 * Anything that can report a string identifier implements this single method.
 */
package com.velvovik.internal

interface Identifiable {
    fun getIdentifier(): String
}
