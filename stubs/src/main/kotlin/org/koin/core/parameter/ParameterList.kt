// Stand-in for the Koin 1.0 API (org.koin:koin-core 1.0), which no registry here serves: only the
// members this app calls. The app passes no parameters, so the list carries none.
package org.koin.core.parameter

class ParameterList

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
