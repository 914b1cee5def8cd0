// Stand-in for the Koin 1.0 API (org.koin:koin-core 1.0), which no registry here serves: only the
// members this app calls. Definitions are kept by the class they were declared under.
package org.koin.core.instance

import kotlin.reflect.KClass
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.ParameterList

class InstanceRequest(
    val name: String,
    val clazz: KClass<*>,
    val scope: Any?,
    val parameters: ParameterDefinition
)

class InstanceRegistry {
    private class Definition(val single: Boolean, val create: ParameterList.() -> Any) {
        var instance: Any? = null
    }

    private val definitions = HashMap<KClass<*>, Definition>()
    private val inCreation = HashSet<KClass<*>>()

    @Synchronized
    fun declare(clazz: KClass<*>, single: Boolean, create: ParameterList.() -> Any) {
        check(!definitions.containsKey(clazz)) { "Koin: ${clazz.java.name} is declared twice" }
        definitions[clazz] = Definition(single, create)
    }

    /** Singles are built on their first request and kept; other definitions are built each time. */
    @Synchronized
    fun resolve(request: InstanceRequest): Any {
        val clazz = request.clazz
        val definition = definitions[clazz]
            ?: throw IllegalStateException("Koin: no definition found for ${clazz.java.name}")
        definition.instance?.let { return it }
        check(inCreation.add(clazz)) { "Koin: cyclic dependency while creating ${clazz.java.name}" }
        try {
            val instance = definition.create(request.parameters())
            if (definition.single) definition.instance = instance
            return instance
        } finally {
            inCreation.remove(clazz)
        }
    }
}
