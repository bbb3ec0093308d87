package com.unity3d.scar.adapter.common;

/** The kinds of failure the Google (SCAR) adapter reports. */
public enum b_2 {
    AD_NOT_LOADED_ERROR
}
