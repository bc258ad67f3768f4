/*
 * Room database of the App table, version 1, stored in apps.db and shared as a single instance.
 */
package com.obnorio.base.apps.data

import android.app.Application
import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import com.obnorio.base.apps.data.dao.AppDao
import com.obnorio.base.apps.data.model.App

@Database(entities = [App::class], version = 1)
abstract class AppDb : RoomDatabase() {

    abstract fun appDao(): AppDao

    companion object {
        @Volatile
        private var db: AppDb? = null

        /**
         * The second null check under the lock stops two racing threads from both building the
         * database.
         */
        fun get(application: Application): AppDb = db ?: synchronized(this) {
            db ?: Room.databaseBuilder(application, AppDb::class.java, "apps.db").build().also { db = it }
        }
    }
}
