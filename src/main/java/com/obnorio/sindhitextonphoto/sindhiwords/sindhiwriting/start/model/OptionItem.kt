/*
 * Immutable option holding a title and an icon string.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.model

class OptionItem(val title: String, val icon: String)
