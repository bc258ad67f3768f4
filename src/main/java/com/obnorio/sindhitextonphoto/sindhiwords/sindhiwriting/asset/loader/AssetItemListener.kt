/*
 * Callback that is handed one AssetModel at a time.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader

import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel

interface AssetItemListener {
    fun onItemLoaded(asset: AssetModel)
}
