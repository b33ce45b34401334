/*
 * A process-wide registry that maps a Uri path to a dispatcher class, plus a factory that
 * instantiates that class for a Scheme. Registering under an existing key replaces the earlier
 * class. createDispatch looks the class up by the Scheme's path and builds it reflectively.
 */
package com.seldatra.ilisten.base.router

import java.lang.reflect.InvocationTargetException

object SchemeRouter {
    private val dispatchers: HashMap<String, Class<out ISchemeDispatch>> = HashMap()

    fun isRegistered(dispatchKey: String): Boolean {
        return dispatchers.containsKey(dispatchKey)
    }

    fun registerAll(clazz: Class<out ISchemeDispatch>, vararg dispatchKey: String) {
        for (key in dispatchKey) {
            dispatchers[key] = clazz
        }
    }

    fun register(dispatchKey: String, clazz: Class<out ISchemeDispatch>) {
        dispatchers[dispatchKey] = clazz
    }

    fun createDispatch(scheme: Scheme): ISchemeDispatch? {
        if (!canDispatch(scheme)) {
            return null
        }

        try {
            // 查 path
            val path = scheme.path2 ?: return null
            val clazz = findDispatchClass(path) ?: return null

            // The class must declare a constructor taking exactly one Scheme. Otherwise
            // NoSuchMethodException is printed and null is returned. isAccessible lets non-public
            // constructors be used.
            val constructor = clazz.getDeclaredConstructor(Scheme::class.java)
            constructor.isAccessible = true
            return constructor.newInstance(scheme)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        return null
    }


    fun findDispatchClass(dispatchKey: String): Class<out ISchemeDispatch>? {
        return dispatchers[dispatchKey]
    }


    fun canDispatch(scheme: Scheme?): Boolean {
        return scheme != null && scheme.path2 != null && isRegistered(scheme.path2!!)
    }
}
