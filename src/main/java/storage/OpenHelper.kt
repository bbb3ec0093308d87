package storage

import androidx.sqlite.db.SupportSQLiteOpenHelper

/** The SQLite library's open helper, its configuration and its factory, under the app's names. */
typealias OpenHelper = SupportSQLiteOpenHelper
typealias HelperConfiguration = SupportSQLiteOpenHelper.Configuration
typealias OpenHelperFactory = SupportSQLiteOpenHelper.Factory
