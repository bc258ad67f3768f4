@file:JvmName("BackgroundPool")

package org.app.core.async.background

import a.b.a.e
import b.a.a.ag

// Shared pool named "bg", sized to twice the number of available processors.
val executor: e = ag.a(Runtime.getRuntime().availableProcessors() * 2, "bg")
