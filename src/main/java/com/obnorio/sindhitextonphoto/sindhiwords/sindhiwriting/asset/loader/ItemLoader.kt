/*
 * Produces the assets of one category for an AssetCallback. loadItems first sends a locally built
 * list: gradients from resource arrays when the category key is "g", and numbered AssetModel
 * entries otherwise. Then, when path is set, it listens to that Firebase node and sends each child
 * separately through onAssetLoaded. category, context, listener and path must all be set before
 * loadItems is called. release detaches the database listener.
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
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetItem
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetUri

class ItemLoader : ChildEventListener {

    var listener: AssetCallback? = null
    var path: String? = null
    private var reference: DatabaseReference? = null
    var context: Context? = null
    var category: AssetUri? = null


    /**
     * Loads assets and sends the result back to listener
     */

    fun loadItems() {
        // With no category, nothing is sent and no database listener is attached.
        val cat = category
        if(cat != null) {
            if(cat.k == "g") {
                //load gradients
                val assets = ArrayList<Any>()
                val ctx = context
                // Without a context, the gradient list stays empty but is still delivered.
                if(ctx != null){
                    // The top and bottom arrays must be at least as long as the id array, because
                    // entries are matched by index.
                    val idKeys = ctx.resources.getStringArray(R.array.asset_gradient_id)
                    val top = ctx.resources.getStringArray(R.array.asset_gradient_t)
                    val bottom = ctx.resources.getStringArray(R.array.asset_gradient_b)
                    var index = 0
                    for(id in idKeys){
                        assets.add(AssetItem().apply {
                            this.k = id
                            this.t = top[index]
                            this.b = bottom[index]
                        })
                        index++
                    }
                }
                listener?.onAssetsLoaded(assets)
            } else {
                val assets = ArrayList<Any>()
                // Creates l entries keyed by the category key plus a number. For example, k "x"
                // with l 3 gives "x1", "x2" and "x3", and an l of 0 or less gives an empty list.
                // Each model gets the key as its first three arguments, followed by -1 and 1.
                for (i in 1..cat.l) {
                    val itemKey = cat.k.plus(i)
                    assets.add(AssetModel(itemKey, itemKey, itemKey, -1, 1))
                }
                listener?.onAssetsLoaded(assets)
            }
            // The database listener attaches only for a non-empty path, and only after the local
            // list has been sent.
            if (!TextUtils.isEmpty(path)) {
                reference = FirebaseDatabase.getInstance().getReference(path!!)
                reference!!.addChildEventListener(this)
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
        //asset load cancelled error
    }

    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {

    }

    override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {

        try {
            if (category != null && listener != null && snapshot.exists()) {
                val cat = category!!
                // The child type follows the same rule as loadItems: AssetItem for "g" and
                // AssetModel otherwise, with k replaced by the child's key. Children that cannot
                // be mapped throw and are skipped by the catch.
                if (cat.k == "g") {
                    val model = snapshot.getValue(AssetItem::class.java)
                    if (model != null && snapshot.key != null) {
                        model.k = snapshot.key!!
                        listener!!.onAssetLoaded(model)
                    }
                }else {
                    val model = snapshot.getValue(AssetModel::class.java)
                    if (model != null && snapshot.key != null) {
                        model.k = snapshot.key!!
                        listener!!.onAssetLoaded(model)
                    }
                }
            }
        } catch (e: Exception) {
            // entries that cannot be read are skipped
        }
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {

    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {

    }

    /**
     * Stops database callbacks and clears the listener, so later snapshots are ignored.
     */
    fun release() {
        reference?.removeEventListener(this)
        reference = null
        listener = null
    }
}
