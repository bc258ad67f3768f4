/*
 * Callback given the adapter position of a clicked option.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.start.adapter

interface OptionListener {
    fun onOptionClick(position: Int)
}
