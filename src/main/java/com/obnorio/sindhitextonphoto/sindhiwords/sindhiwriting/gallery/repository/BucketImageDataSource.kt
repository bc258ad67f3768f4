/*
 * Supplies Images by position to the paging library for the gallery, either from the whole media
 * store when bucketId is 0 or from one folder. Both load methods pass the page size and start
 * position to ImageQuery, which turns them into LIMIT and OFFSET. loadRange queries on whatever
 * thread calls it. loadInitial runs the query in a background task and delivers the result from a
 * UI coroutine.
 */
package com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.repository

import android.arch.paging.PositionalDataSource
import android.content.Context
import com.obnorio.sindhitextonphoto.sindhiwords.sindhiwriting.gallery.model.Image
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import org.jetbrains.anko.coroutines.experimental.bg

class BucketImageDataSource(context: Context, private val bucketId: Long) : PositionalDataSource<Image>() {

    private val appContext: Context = context
    private val imageQuery: ImageQuery = ImageQuery(appContext)


    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Image>) {
        // A bucketId of 0 selects all images. For example, startPosition 60 with loadSize 20
        // returns rows 60 to 79, newest first.
        if (bucketId == 0L)
            callback.onResult(imageQuery.queryPage(params.loadSize, params.startPosition))
        else
            callback.onResult(imageQuery.queryBucketPage(bucketId, params.loadSize, params.startPosition))
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Image>) {

        launch(UI) {
            val deferred = bg {
                if (bucketId == 0L)
                    imageQuery.queryPage(params.requestedLoadSize, params.requestedStartPosition)
                else
                    imageQuery.queryBucketPage(bucketId, params.requestedLoadSize, params.requestedStartPosition)
            }
            // This uses the overload without a total count, so the paged list's full size is not
            // known up front.
            callback.onResult(deferred.await(), params.requestedStartPosition)
        }
    }
}
