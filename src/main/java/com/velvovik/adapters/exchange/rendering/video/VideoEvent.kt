/*
 * These are the events a video tracker can report; only the impression is defined.
 */
package com.velvovik.adapters.exchange.rendering.video

enum class VideoEvent {
    AD_IMPRESSION
}
