/*
 * Shows a string resource as a toast, through an Activity extension with a short default duration
 * and an object wrapper callable from Java.
 */
package com.obnorio.base.toast

import android.app.Activity
import android.support.annotation.StringRes
import android.widget.Toast

fun Activity.showToast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, getString(messageRes), duration).show()
}

object ToastUtils {
    fun showToast(activity: Activity, @StringRes messageRes: Int) = activity.showToast(messageRes)
}
