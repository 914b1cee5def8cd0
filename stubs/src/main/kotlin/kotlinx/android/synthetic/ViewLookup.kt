// Stand-in for Kotlin Android Extensions (kotlinx.android.synthetic), which Kotlin 1.9 no longer
// ships: the lookup the accessors share. Ids are found by name at run time (the app's R is not
// visible here) and nothing is cached.
package kotlinx.android.synthetic

import android.view.View

fun <T : View> View.findViewByIdName(name: String): T {
    val id = resources.getIdentifier(name, "id", context.packageName)
    return (if (id == 0) null else findViewById<T>(id))
        ?: throw IllegalStateException("No view with id '$name' under $this")
}
