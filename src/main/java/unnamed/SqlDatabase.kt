package unnamed

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * A Room database with its open database and its open-helper factory reachable (RoomDatabase keeps
 * the factory protected and no longer holds the database). BooleanCallback's kinds 23 and 24 stand
 * for Room's own steps that set the one and call the other.
 */
abstract class SqlDatabase : RoomDatabase() {
    var database: SupportSQLiteDatabase? = null

    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        super.createOpenHelper(config)
}

/** The holder of a Room database's open database, as BooleanCallback's kind 23 names it. */
typealias SupportDatabaseHolder = SqlDatabase
