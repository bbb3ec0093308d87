package com.google.android.material.button;

/** Marks a button group's checked-state listener. */
public interface a_2 {
}
