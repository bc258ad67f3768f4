/*
 * Callback whose one method, onAdReady, receives an App.
 */
package com.obnorio.base.ads.callback

import com.obnorio.base.apps.data.model.App

interface AdDisplayListener {
    fun onAdReady(app: App)
}
