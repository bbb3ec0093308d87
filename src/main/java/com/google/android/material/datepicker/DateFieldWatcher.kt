/*
 * Abstract holder of a date field and its format, exposed as plain Java fields. Each subclass
 * decides what onInvalidDate does.
 */
package com.google.android.material.datepicker

import com.google.android.material.textfield.TextInputLayout
import java.text.DateFormat

// A date field's watcher: the field, its date format; onInvalidDate() runs when the text is no valid date.
abstract class DateFieldWatcher(@JvmField val textInputLayout: TextInputLayout, @JvmField val dateFormat: DateFormat) {
    abstract fun onInvalidDate()
}
