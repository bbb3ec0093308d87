/*
 * The error codes GMAAdsError uses; only the not-loaded case exists.
 */
package com.unity3d.scar.adapter.common;

/** The kinds of failure the Google (SCAR) adapter reports. */
public enum GMAEvent {
    AD_NOT_LOADED_ERROR
}
