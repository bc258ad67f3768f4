/*
 * Receives categories from CategoryLoader: the built-in list in one call, then each database entry
 * separately.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.loader

import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.asset.model.AssetUri

interface CategoryLoadListener {
    fun onCategoryLoaded(category: AssetUri)
    fun onCategoriesLoaded(categories: ArrayList<AssetUri>)
}
