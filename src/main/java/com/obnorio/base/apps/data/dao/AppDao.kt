/*
 * Room data access for the app table: inserting or replacing rows, fetching one row or a ranked
 * list, counting, updating views and priority, and deleting. Every ranked query orders by priority
 * ascending, then cpm and views descending, so the lowest priority value comes first.
 */
package com.obnorio.base.apps.data.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.obnorio.base.apps.data.model.App

@Dao
interface AppDao {
    /**
     * REPLACE means inserting an App whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApp(app: App)

    @Query("SELECT * FROM app WHERE id = :id")
    fun findApp(id: String): App?

    @Query("SELECT COUNT(priority) FROM app WHERE (source != 1 AND priority > 0) ")
    fun getCount(): Int

    /**
     * Unlike getFirstApp, this includes rows whose source is 1.
     */
    @Query("SELECT * FROM app ORDER BY priority ASC, cpm DESC,views DESC LIMIT :limit")
    fun getApps(limit: Int): MutableList<App>

    /**
     * Skips rows whose source is 1 and returns null when none remain.
     */
    @Query("SELECT * FROM app WHERE source != 1 ORDER BY priority ASC, cpm DESC, views DESC LIMIT(1)")
    fun getFirstApp(): App?

    @Query("SELECT * FROM app WHERE source = 1 ORDER BY priority ASC, cpm DESC, views DESC LIMIT(1)")
    fun getLastApp(): App?

    @Query("SELECT COUNT(source) FROM app WHERE source != 1")
    fun getTotalDownloads(): Int

    /**
     * packageName is matched against the id column, so an unknown id updates nothing.
     */
    @Query("UPDATE app SET views = :views, priority = :priority  WHERE id = :packageName")
    fun updateViewsAndPriority(packageName: String, views: Int, priority: Int)

    @Query("UPDATE app SET views = :views WHERE id = :packageName")
    fun updateViews(packageName: String, views: Int)

    /**
     * Removes exactly the rows that getCount counts: source other than 1 and priority above 0.
     */
    @Query("DELETE FROM app WHERE (source != 1 AND priority > 0)")
    fun clearApps()
}
