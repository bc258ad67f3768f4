/*
 * Holds fixed Android package names of three social apps as strings.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.utils

object SocialPackages {

    val whatsappPackage = "com.whatsapp"
    val facebookPackage = "com.facebook.katana"
    val facebookLitePackage = "com.facebook.lite"
}
