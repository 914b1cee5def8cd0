// Stand-in for the Koin 1.0 API (org.koin:koin-core 1.0), which no registry here serves: only the
// members this app calls (single { ... } and get() inside module { ... }).
package org.koin.dsl.context

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition

class ModuleDefinition(val koinContext: KoinContext) {

    /** Registers the definition under the type the lambda returns; built once, on first request. */
    inline fun <reified T : Any> single(noinline definition: ParameterList.() -> T) {
        koinContext.instanceRegistry.declare(T::class, true, definition)
    }

    /** Finds the definition declared under T. */
    inline fun <reified T : Any> get(): T =
        koinContext.instanceRegistry.resolve(InstanceRequest("", T::class, null, emptyParameterDefinition())) as T
}
