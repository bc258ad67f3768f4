package com.obnorio.base.apps.data.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
class App {

    @ColumnInfo(name = "packageName")
    @PrimaryKey
    var packageName: String =""
    var title: String? = null
    var iconUrl: String? = null
    var downloadUrl: String? = null
    var size: String? = null
    var versionName: String? = null
    var versionCode: String? = null
    var rating: Int? = 0
    var downloads: Int? = 0
    var installCount: Int? = 0
    var category: Int? = 0
    var description: String? = null
    var status: Int? = 0

}
