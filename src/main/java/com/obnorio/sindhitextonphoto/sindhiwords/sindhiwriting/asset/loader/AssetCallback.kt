package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader

open class AssetCallback {
    open fun onAssetsLoaded(assets: ArrayList<Any>){

    }

    open fun onAssetLoaded(asset: Any){

    }
}
