@file:JvmName("BackgroundPool")

package org.app.core.async.background

import kotlinx.coroutines.experimental.newFixedThreadPoolContext
import kotlin.coroutines.experimental.CoroutineContext

// Shared pool named "bg", sized to twice the number of available processors.
val executor: CoroutineContext = newFixedThreadPoolContext(Runtime.getRuntime().availableProcessors() * 2, "bg")
