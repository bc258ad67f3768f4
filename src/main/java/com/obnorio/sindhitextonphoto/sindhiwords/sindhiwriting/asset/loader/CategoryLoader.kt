/*
 * Builds the category list from resource arrays and delivers it in one synchronous call. Then,
 * when a database path is set, it listens to that Firebase node and sends each child as an
 * AssetUri. Set listener before calling loadCategories, because the local list is dropped if
 * listener is null. Call release to detach.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader

import android.content.Context
import android.text.TextUtils
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetUri

class CategoryLoader : ChildEventListener {

    var listener: CategoryLoadListener? = null
    private var databasePath: String? = null
    private var reference: DatabaseReference? = null
    private var context: Context? = null

    fun loadCategories(context: Context) {
        this.context = context
        val categories = ArrayList<AssetUri>()
        // The priority array must have at least as many entries as the key array, since the two
        // are matched by index.
        val idKeys = context.resources.getStringArray(R.array.asset_category_key)
        val priorities = context.resources.getIntArray(R.array.asset_category_priority)
        var index = 0
        for (key in idKeys){
            // For example, key "x" gives "x8" and takes the priority at the same index; the
            // remaining constructor arguments are fixed.
            val assetKey = key.plus("8")
            val priority = priorities[index]
            categories.add(AssetUri(key, "", "", assetKey, priority, 0, -1, 8))
            index++
        }
        listener?.onCategoriesLoaded(categories)
        // The reference is created only for a non-empty path. Firebase then calls onChildAdded for
        // each existing child and for each child added later.
        if (!TextUtils.isEmpty(databasePath)) {
            reference = FirebaseDatabase.getInstance().getReference(databasePath!!)
            reference!!.addChildEventListener(this)
        }
    }

    override fun onCancelled(error: DatabaseError) {
        //category load canceled error
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {

        try {
            if (listener != null && snapshot.exists()) {
                // getValue maps the child's fields onto AssetUri. k is then overwritten with the
                // child's key, so the category key always matches its node name.
                val model = snapshot.getValue(AssetUri::class.java)
                if (model != null && snapshot.key != null) {
                    model.k = snapshot.key!!
                    listener!!.onCategoryLoaded(model)
                }
            }
        }catch (e : Exception){
            // entries that cannot be read are skipped
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {

    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

    }

    /**
     * Detaches the database listener and drops the callback and context, so no further categories
     * are delivered.
     */
    fun release() {
        reference?.removeEventListener(this)
        reference = null
        listener = null
        context = null

    }
}
