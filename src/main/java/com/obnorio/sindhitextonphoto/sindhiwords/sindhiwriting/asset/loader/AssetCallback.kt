/*
 * Receives loaded assets as whole lists or single entries; both methods default to doing nothing.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader

interface AssetCallback {
    open fun onAssetsLoaded(assets: ArrayList<Any>){

    }

    open fun onAssetLoaded(asset: Any){

    }
}
