// Stand-in for the Koin 1.0 API (org.koin:koin-core 1.0), which no registry here serves: only the
// members this app calls. One container of definitions; startKoin makes a new one the current one.
package org.koin.core

import org.koin.core.instance.InstanceRegistry

class KoinContext {
    val instanceRegistry = InstanceRegistry()

    companion object {
        @Volatile
        private var current: KoinContext? = null

        fun start(): KoinContext = KoinContext().also { current = it }

        fun get(): KoinContext = current ?: throw IllegalStateException("Koin is not started: call startKoin first")
    }
}
