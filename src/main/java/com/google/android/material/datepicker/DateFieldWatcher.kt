package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

// A date field's watcher: b the field, d its date format, a() runs when the text is no valid date.
abstract class DateFieldWatcher(@JvmField val b: TextInputLayout, @JvmField val d: DateFormat) {
    abstract fun a()
}
