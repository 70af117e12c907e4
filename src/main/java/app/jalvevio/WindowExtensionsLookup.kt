/*
 * Uses reflection on the window extensions classes, chosen by mode. Mode 0 loads and returns the
 * provider class. Any other mode returns true only when getWindowExtensions is public and returns
 * the WindowExtensions class.
 */
package app.jalvevio

import app.windowloader.LoaderHolder
import java.lang.reflect.Modifier

class WindowExtensionsLookup(
    val classLoader: LoaderHolder,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val providerClass = classLoader.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                providerClass
            }
            else -> {
                val providerClass = classLoader.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val getWindowExtensionsMethod = providerClass.getDeclaredMethod("getWindowExtensions")
                val windowExtensionsClass = classLoader.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
                // Class equality is identity, so this matches only when the return type resolves
                // to the same loaded class.
                val isReturnType = getWindowExtensionsMethod.returnType == windowExtensionsClass
                val isPublic = Modifier.isPublic(getWindowExtensionsMethod.modifiers)
                isReturnType && isPublic
            }
        }
    }
}
