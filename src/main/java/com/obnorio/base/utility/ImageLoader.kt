/*
 * Glide.with gives a RequestManager for the context, load starts a Drawable request from any
 * model, and Request collects options and a listener before into starts the load. Each option call
 * swaps in the builder Glide returns and gives back the same Request, so calls chain.
 */
package com.obnorio.base.utility

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

// Image loading through Glide: ImageLoader.with(context).load(model)...into(view or target)
class ImageLoader private constructor(private val manager: RequestManager) {

    companion object {
        fun with(context: Context) = ImageLoader(Glide.with(context))
    }

    fun load(model: Any?) = Request(manager.load(model))

    class Request(private var builder: RequestBuilder<Drawable>) {

        // options is only an alias of apply; both merge the options into those set earlier.
        fun options(options: RequestOptions) = apply(options)

        fun apply(options: RequestOptions) = also { builder = builder.apply(options) }

        fun skipMemoryCache(skip: Boolean) = apply(RequestOptions.skipMemoryCacheOf(skip))

        fun listener(listener: RequestListener<Drawable>) = also { builder = builder.listener(listener) }

        fun into(view: ImageView) = builder.into(view)

        fun <T : Target<Drawable>> into(target: T) = builder.into(target)
    }
}
