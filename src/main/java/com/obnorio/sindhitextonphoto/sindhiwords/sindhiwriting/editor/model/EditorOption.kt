/*
 * Editor option: fixed id, name and icon, plus a mutable value from 0.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model

class EditorOption(val id: String, val name: String, val icon: String) {
    var value: Int = 0
}
