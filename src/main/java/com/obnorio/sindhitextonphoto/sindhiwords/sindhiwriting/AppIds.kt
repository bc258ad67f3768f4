package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting

object AppIds {
    object ViewIds {
        const val adBottom = R.id.adBottom
        const val adTop = R.id.adTop
        const val colorSlider = R.id.colorSlider
        const val editText = R.id.editText
        const val imageOption = R.id.imageOption
        const val imageOverlay = R.id.imageOverlay
        const val imageSave = R.id.imageSave
        const val itemStoreGradient = R.id.itemStoreGradient
        const val layoutAction = R.id.layoutAction
        const val listApps = R.id.listApps
        const val listAsset = R.id.listAsset
        const val listOption = R.id.listOption
        const val rootLayout = R.id.rootLayout
        const val seekBarAlpha = R.id.seekBarAlpha
        const val seekBarAlphaWrapper = R.id.seekBarAlphaWrapper
        const val seekBarContainer = R.id.seekBarContainer
        const val seekBarHeight = R.id.seekBarHeight
        const val seekBarHeightWrapper = R.id.seekBarHeightWrapper
        const val seekBarRadius = R.id.seekBarRadius
        const val seekBarRadiusWrapper = R.id.seekBarRadiusWrapper
        const val textAgree = R.id.textAgree
        const val textEditorItemImage = R.id.textEditorItemImage
        const val textEditorItemText = R.id.textEditorItemText
        const val textOption = R.id.textOption
    }
}
