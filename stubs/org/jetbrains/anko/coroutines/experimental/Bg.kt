// Stand-in for anko-coroutines' bg {}: runs the block on BackgroundPool's "bg" pool and answers a Deferred.
package org.jetbrains.anko.coroutines.experimental

import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.GlobalScope
import kotlinx.coroutines.experimental.async
import org.app.core.async.background.executor

fun <T> bg(block: () -> T): Deferred<T> = GlobalScope.async(executor) { block() }
