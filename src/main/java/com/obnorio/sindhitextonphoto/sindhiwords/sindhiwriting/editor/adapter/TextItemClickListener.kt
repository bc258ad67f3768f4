/*
 * Callback that receives a tapped EditorTextAdapter entry together with its bound position.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter

import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.EditorOption

public interface TextItemClickListener{
    fun onTextItemSelected(option: EditorOption, position: Int)
}
