/*
 * Shows a list of entries that each preview one letter, and passes a tapped entry and its position
 * to a TextItemClickListener. Entries whose icon field is the text "null" draw the letter through
 * buildSpannable, with the style chosen by the entry's id and, for some ids, its value. Other
 * entries show an icon and a string resource. The caller changes an entry's value or the gradient
 * colours, then calls updateItem or resetSelection so RecyclerView rebinds those rows. Because
 * rows are recycled, each bind resets shadow and shader state left by an earlier entry.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.adapter

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.R
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.editor.model.EditorOption

public class EditorTextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private val listener: TextItemClickListener;
    private val letter:String;
    private var items :ArrayList<EditorOption>
    /**
     * Hex colour strings parsed by Color.parseColor on each gradient bind, where a value it cannot
     * parse throws; changes show once the row is rebound, for example through updateItem.
     */
    public var startColor:String = "#11998e";
    public var endColor:String = "#38ef7d";

    constructor(listener: TextItemClickListener, letter: String, items: ArrayList<EditorOption>) : super() {
        this.listener = listener
        this.letter = letter
        this.items = items
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      bindItem(holder as TextItemHolder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return createItemHolder(parent,viewType)
    }

    fun createItemHolder(parent: ViewGroup, type:Int):TextItemHolder{
        return TextItemHolder(parent);
    }

    fun bindItem(holder: TextItemHolder, index:Int){
        var  option = items[index]
        holder.bind(option,index)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Wraps the whole letter, index 0 to letter.length with flags 0, in every given span; with no
     * spans it returns the letter unstyled, which the "line" case uses for its fourth state.
     */
    private fun buildSpannable(vararg spans:ParcelableSpan):SpannableString{
        var spannable = SpannableString(letter)
        for(span in spans){
            spannable.setSpan(span,0,letter.length,0)
        }
        return  spannable
    }

    /**
     * Sets entries 0, 5 and 6 back to their start values and redraws only those rows; the list
     * must hold at least 7 entries or the indexing throws.
     */
    public fun resetSelection(){
        items[0].value = 0
        items[5].value = -1
        items[6].value = -1

        notifyItemChanged(0)
        notifyItemChanged(5)
        notifyItemChanged(6)
    }

    fun updateItem(position: Int) {
        notifyItemChanged(position)
    }

inner class TextItemHolder:RecyclerView.ViewHolder{
    private val textView:TextView;
    private val imageView:ImageView;
    constructor(parent: ViewGroup) : super(LayoutInflater.from(parent.context).inflate(
            R.layout.editor_text_item,parent,false)){
        textView = itemView.findViewById(R.id.textEditorItemText)!!
        imageView = itemView.findViewById(R.id.textEditorItemImage)!!
    }

    fun bind(option: EditorOption, index:Int){

        var text: CharSequence = letter

        // options without an icon show the letter rendered with the option's style
        if(option.icon == "null"){
            imageView.visibility = View.GONE
            textView.visibility = View.VISIBLE
            // Cleared before the when so a recycled row does not keep the glow that only "three_d"
            // sets.
            textView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)

            when(option.id){
                "three_d"->{
                    var paint = textView.getPaint()
                    paint.setShader(null)
                    textView.setShadowLayer(15f,0f,0f, Color.YELLOW)
                    text = buildSpannable(StyleSpan(Typeface.BOLD))
                }

                "color"->{
                    textView.paint.shader = null
                    text = buildSpannable(ForegroundColorSpan(Color.RED))
                }
                "bg_color"->{
                    textView.paint.shader = null
                    text = buildSpannable(BackgroundColorSpan(Color.parseColor("#009688")),
                        ForegroundColorSpan(Color.WHITE))
                }

                "style"->{
                    textView.setTypeface(null)
                    var paint = textView.getPaint()
                    paint.setShader(null)
                    // Kotlin's % keeps the sign of the dividend, so -1 stays -1 and shares the
                    // bold case with 0; 5 gives 1 (italic), 6 gives 2 (bold italic), and 7 gives 3
                    // and -2 gives -2, both normal.
                    when(option.value % 4){
                        0,-1 -> text = buildSpannable(StyleSpan(Typeface.BOLD))
                        1 -> text = buildSpannable(StyleSpan(Typeface.ITALIC))
                        2 -> text = buildSpannable(StyleSpan(Typeface.BOLD_ITALIC))
                        else -> text = buildSpannable(StyleSpan(Typeface.NORMAL))
                    }
                }

                "line"->{
                    textView.setTypeface(null)
                    var paint = textView.getPaint()
                    paint.setShader(null)
                    // Same cycle as style: 0 or -1 underline, 1 strikethrough, 2 both, and any
                    // other remainder such as 3 gives the plain letter.
                    when(option.value % 4){
                        0,-1 -> text = buildSpannable(UnderlineSpan())
                        1 -> text = buildSpannable(StrikethroughSpan())
                        2 -> text = buildSpannable(UnderlineSpan(),StrikethroughSpan())
                        else -> text = buildSpannable()
                    }
                }

                "gradient"->{
                   textView.setTypeface(null);
                    // A vertical gradient from y 0 down to y = textSize, clamped beyond that;
                    // every other branch sets the shader back to null, since the paint stays with
                    // the recycled view.
                    textView.paint.setShader(
                                LinearGradient(
                                        0f,
                                        0f,
                                        0f,
                                textView.textSize,
                                        Color.parseColor(startColor),
                                        Color.parseColor(endColor),
                                        Shader.TileMode.CLAMP)
                    );

                    text = buildSpannable(StyleSpan(Typeface.BOLD))
                }

                "font"->{
                    var paint = textView.getPaint()
                    paint.setShader(null)
                    // Zero or negative values use the default typeface, while a positive value n
                    // loads the asset fonts/n.ttf, so 3 loads fonts/3.ttf; the text stays the
                    // plain letter.
                    if(option.value <= 0){
                        textView.setTypeface(null);
                    }
                    else{
                        val typeface = Typeface.createFromAsset(itemView.context.assets,
                            "fonts/"+option.value+".ttf")
                        textView.setTypeface(typeface)
                    }
                }
            }
            textView.text = text
        }else{
            textView.visibility = View.VISIBLE
            imageView.visibility = View.VISIBLE
            val context = itemView.context
            // the icon's word: the string named as the option
            textView.text = context.getString(context.resources.getIdentifier(option.id, "string", context.packageName))
            val image = ContextCompat.getDrawable(context,context.resources.getIdentifier(
                    option.icon,"drawable",context.packageName))
            imageView.setImageDrawable(image)
        }

        // The index is the position captured at bind time, and the listener receives it along with
        // the option.
        itemView.setOnClickListener {
            listener.onTextItemSelected(option,index)
        }
    }
}

}
