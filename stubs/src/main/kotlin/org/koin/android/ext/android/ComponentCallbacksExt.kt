// Stand-in for the Koin 1.0 Android API (org.koin:koin-android 1.0), which no registry here serves:
// only the members this app calls (startKoin on the Application, `by inject()`).
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.module.Module

/** Starts a new container holding the given modules; a later call replaces it (fresh singles). */
fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>) {
    val context = KoinContext.start()
    modules.forEach { it.loadInto(context) }
}

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy {
    KoinContext.get().instanceRegistry.resolve(InstanceRequest("", T::class, null, emptyParameterDefinition())) as T
}
