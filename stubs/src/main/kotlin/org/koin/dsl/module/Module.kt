// Stand-in for the Koin 1.0 API (org.koin:koin-core 1.0), which no registry here serves: only the
// members this app calls. A module is a recipe; its definitions are declared when startKoin loads it.
package org.koin.dsl.module

import org.koin.core.KoinContext
import org.koin.dsl.context.ModuleDefinition

class Module(private val body: ModuleDefinition.() -> Unit) {
    fun loadInto(context: KoinContext) {
        ModuleDefinition(context).body()
    }
}

fun module(body: ModuleDefinition.() -> Unit): Module = Module(body)
