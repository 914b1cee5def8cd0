// Stand-in for the Koin 1.0 Java API (org.koin:koin-java 1.0), which no registry here serves: only
// the member this app calls.
package org.koin.java.standalone

import org.koin.core.KoinContext
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition

object KoinJavaComponent {
    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T =
        clazz.cast(KoinContext.get().instanceRegistry.resolve(
            InstanceRequest("", clazz.kotlin, null, emptyParameterDefinition())))
}
