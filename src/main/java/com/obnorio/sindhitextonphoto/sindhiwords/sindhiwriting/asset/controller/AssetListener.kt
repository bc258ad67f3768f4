/*
 * Callbacks for reporting that an asset is ready and that one was applied.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.controller

import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel

interface AssetListener{
    fun onAssetReady(item: AssetModel)
    fun onAssetApplied(item: AssetModel)
}
