/*
 * Lists EditorOption entries as rows of name plus icon and passes a tapped entry to an
 * OptionClickListener. Rows are inflated with the Activity given at construction, and that same
 * Activity resolves each icon name to a drawable. onCreateViewHolder and onBindViewHolder go
 * through createItemHolder and bindItem, so the OptionHolder cast holds. clearItems empties the
 * shared list and tells RecyclerView which rows were removed.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.EditorOption

public class EditorOptionAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private val activity:Activity ;
    private val optionListener:OptionClickListener;
    private var items :ArrayList<EditorOption>

    constructor(activity: Activity, optionListener: OptionClickListener, items: ArrayList<EditorOption>) : super() {
        this.activity = activity
        this.optionListener = optionListener
        this.items = items
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      bindItem(holder as OptionHolder ,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return createItemHolder(parent,viewType)
    }

    fun createItemHolder(parent: ViewGroup, type:Int): OptionHolder{
        val itemView = LayoutInflater.from(activity).inflate(R.layout.editor_option_item,parent,false);
      return OptionHolder(itemView);
    }

    fun bindItem(holder: OptionHolder, index:Int){
        var option = items[index]
        holder.bind(option)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    public fun clearItems(){
        // The size must be read before clear(), since afterwards it is 0 and the notice would
        // cover no rows; with 4 items this sends notifyItemRangeRemoved(0, 4).
        val size = items.size
        // The list is the caller's own instance, so clearing it here empties it for the caller
        // too.
        items.clear()
        notifyItemRangeRemoved(0, size)
    }



    inner class OptionHolder: RecyclerView.ViewHolder{
        private val textView : TextView;
        private val imageView : ImageView;
        constructor(itemView: View) : super(itemView){
            textView = itemView.findViewById(R.id.textOption)!!;
            imageView = itemView.findViewById(R.id.imageOption)!!;
        }

        fun bind(option: EditorOption){

            try{
                textView.text = option.name
                // The listener is set again on every bind, so a recycled row reports the option it
                // currently shows.
                itemView.setOnClickListener {
                    optionListener.onOptionSelected(option)
                }
                val image = ContextCompat.getDrawable(activity,activity.resources.getIdentifier(
                        option.icon,"drawable",activity.packageName))
                imageView.setImageDrawable(image)
            }catch (e:Exception){}
        }
    }

}
