/*
 * Shows a list of EditorOption rows, each with the option's name and an icon drawable found by the
 * option's icon text, and passes a tapped row to an ItemClickListener. RecyclerView calls
 * onCreateViewHolder, which builds a LayoutItemHolder that inflates its own row. It then calls
 * onBindViewHolder, which fetches the item by position and lets the holder fill its views and
 * click handler. The list is kept by reference, so caller changes show only after the adapter is
 * notified.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.EditorOption

public class EditorLayoutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private val editor:ItemClickListener;
    private var items :ArrayList<EditorOption>

    constructor(editor: ItemClickListener, items: ArrayList<EditorOption>) : super() {
        this.editor = editor
        this.items = items
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns LayoutItemHolder; viewType
        // is not used.
        bindItem(holder as LayoutItemHolder ,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent,viewType)
    }

    fun createItemHolder(parent: ViewGroup, type:Int): LayoutItemHolder{
        return LayoutItemHolder(parent);
    }

    fun bindItem(holder: LayoutItemHolder, index:Int){
        var item = items[index]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class LayoutItemHolder:RecyclerView.ViewHolder{
        private val textView:TextView;
        private val imageView:ImageView;
        constructor(parent: ViewGroup):super(LayoutInflater.from(parent.context).inflate(
                R.layout.editor_layout_item,parent,false)){
            // The !! makes a layout without these ids fail when the holder is built, not later on
            // bind.
            textView = itemView.findViewById(R.id.textOption)!!;
            imageView = itemView.findViewById(R.id.imageOption)!!;
        }

        fun bind(option: EditorOption){
            try{
                textView.text = option.name
                itemView.setOnClickListener {
                    editor.onItemSelected(option)
                }
                val context = itemView.context
                // getIdentifier returns 0 when no drawable has that name, and getDrawable then
                // throws; the catch is reached after the name and click listener are already set.
                val image = ContextCompat.getDrawable(context,context.resources.getIdentifier(
                    option.icon,"drawable",context.packageName))
                imageView.setImageDrawable(image)
            }catch (e:Exception){}

        }
    }
}
