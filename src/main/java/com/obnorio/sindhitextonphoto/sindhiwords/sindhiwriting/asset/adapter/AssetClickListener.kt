/*
 * Callbacks that AssetAdapter fires on taps: image assets by item or background selection, and
 * gradient entries through onGradientClick.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.adapter

import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetItem
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetModel

interface AssetClickListener {
    fun onItemClick(model: AssetModel)
    fun onGradientClick(item: AssetItem)
    fun onBackgroundSelected(model: AssetModel)
}
