package com.google.android.material.datepicker

import java.util.Calendar
import java.util.TimeZone

object F_2 {
    // Today, in UTC
    @JvmStatic
    fun f(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}
