/*
 * Callback given a string on a banner click; AdBannerView passes its ad unit id.
 */
package com.obnorio.base.apps.banner

interface AdBannerListener {
    fun onAdClicked(value: String)
}
