/*
 * Room entity for the app table, keyed by id, with every other column nullable.
 */
package com.obnorio.base.apps.data.model

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity
class App {

    @ColumnInfo(name = "id")
    @PrimaryKey
    var id: String =""
    var name: String? = null
    var desc: String? = null
    var uri: String? = null
    var icon: String? = null
    var cover: String? = null
    var action: String? = null
    var type: Int? = 0
    var views: Int? = 0
    var cpm: Int? = 0
    /**
     * A smaller value ranks earlier in AppDao queries, and a value of 0 keeps a row out of
     * getCount and clearApps.
     */
    var priority: Int? = 0
    var category: String? = null
    var source: Int? = 0

}
