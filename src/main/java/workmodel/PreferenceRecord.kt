package workmodel

/** A stored key and value of the work database, as the work library's Preference. */
typealias PreferenceRecord = androidx.work.impl.model.Preference
