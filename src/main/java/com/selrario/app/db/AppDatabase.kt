/*
 * Declares the Room database that holds the user, search history and widget tables at schema
 * version 3, and exposes one lazily built instance for the whole process. The db, instance and
 * getInstance accessors all return that same object. The widget and search-history accessors
 * forward to the abstract DAO getters that Room generates. When an older file is opened, the two
 * migrations run in sequence: version 1 first gains the MyWidgets table, then the User vipEndTime
 * column.
 */
package com.selrario.app.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.SearchHistoryDao
import app.data.SearchHistory
import app.data.User
import app.data.UserDao
import app.data.WidgetDao
import app.data.WidgetEntity
import com.selrario.app.BaseApp

@Database(entities = [User::class, SearchHistory::class, WidgetEntity::class], version = 3)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao(): UserDao

    abstract fun getConfigDao(): SearchHistoryDao

    abstract fun getWidgetDao(): WidgetDao

    /**
     * This is an alias for getConfigDao, so both names return the same SearchHistoryDao.
     */
    fun getSearchHistoryDao(): SearchHistoryDao = getConfigDao()

    /**
     * The getter is renamed because its default JVM name, getWidgetDao, would clash with the
     * abstract method above.
     */
    @get:JvmName("widgetDaoValue")
    val widgetDao: WidgetDao get() = getWidgetDao()

    fun widgetDao(): WidgetDao = getWidgetDao()

    companion object {
        // The database is built on first access. SYNCHRONIZED makes concurrent first callers share
        // one instance. BaseApp.context must already be set by then.
        val db: AppDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(BaseApp.context, AppDatabase::class.java, "APSDb")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()
        }

        val instance: AppDatabase
            // The getter is renamed because its default JVM name, getInstance, would clash with
            // the function below.
            @JvmName("instance") get() = db

        fun getInstance(): AppDatabase = db

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this step succeed even when the table is already present.
                database.execSQL("CREATE TABLE IF NOT EXISTS `MyWidgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `createTime` INTEGER NOT NULL, `widgetType` INTEGER NOT NULL, `widgetSize` INTEGER NOT NULL, `config` TEXT," +
                        " `widgetId` INTEGER NOT NULL)")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The added column is nullable TEXT with no default, so existing user rows read
                // NULL.
                database.execSQL("ALTER TABLE `User` ADD COLUMN `vipEndTime` TEXT")
            }
        }
    }
}
