package com.obnorio.base.apps.data.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.obnorio.base.apps.data.model.App

@Dao
interface AppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApp(app: App)

    @Query("select * from app where packageName=:id")
    fun findApp(id: String): App?

    @Query("select count(*) from app")
    fun getCount(): Int

    @Query("select * from app where status=:status order by downloads desc ")
    fun getAppsByStatus(status: Int): MutableList<App>

    @Query("select * from app where status=1 order by versionCode desc limit 1")
    fun getFirstApp(): App?

    @Query("select * from app where status=0 order by versionCode limit 1")
    fun getLastApp(): App?

    @Query("select sum(installCount) from app where status=1")
    fun getTotalDownloads(): Int

    @Query("update app set versionName=:versionName,versionCode=:versionCode where packageName=:packageName")
    fun updateVersion(packageName: String, versionCode: Int, versionName: Int)

    @Query("update app set status =:status  where packageName=:packageName")
    fun updateStatus(packageName: String, status: Int)

    @Query("delete from app")
    fun clearApps()
}
