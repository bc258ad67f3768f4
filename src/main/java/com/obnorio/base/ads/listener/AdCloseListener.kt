/*
 * Open base listener; onAdClosed does nothing unless a subclass overrides it.
 */
package com.obnorio.base.ads.listener

open class AdCloseListener {
    open fun onAdClosed() {}
}
