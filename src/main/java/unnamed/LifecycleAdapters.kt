/*
 * Decides, for each observer class, whether it gets kind 2, backed by adapter constructors, or
 * kind 1, and caches the answer. getAdapterKind first looks for a class named by
 * toAdapterClassName next to the observer. Failing that, it checks for OnLifecycleEvent methods,
 * then combines the answers for its AdSdkContract superclass and interfaces. Constructors for
 * kind-2 classes go into constructorCache, and createAdapter instantiates one with the source
 * object.
 */
package unnamed

import com.lxj.xpopup.core.BasePopupView_LifecycleAdapter

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

object LifecycleAdapters {

    /**
     * Every return path of getAdapterKind writes here first, so each class is examined once;
     * values are only 1 or 2.
     */
    val kindCache: HashMap<Class<*>, Int> = HashMap()
    /**
     * Filled only for classes answered 2, which is why the recursive lookups below can read a
     * supertype's entry with !! after it returned 2.
     */
    val constructorCache: HashMap<Class<*>, List<Constructor<*>>> = HashMap()

    /**
     * Only the three reflective checked failures are wrapped in RuntimeException; a
     * ClassCastException from the result cast propagates unchanged.
     */
    fun createAdapter(adapterConstructor: Constructor<*>, source: AdSdkContract)
            : BasePopupView_LifecycleAdapter {
        try {
            return adapterConstructor.newInstance(source) as BasePopupView_LifecycleAdapter
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        } catch (e: InstantiationException) {
            throw RuntimeException(e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(e)
        }
    }

    fun toAdapterClassName(className: String): String {
        // Example: "Outer.Inner" becomes "Outer_Inner_LifecycleAdapter".
        return className.replace(".", "_") + "_LifecycleAdapter"
    }

    fun getAdapterKind(klass: Class<*>): Int {
        val cached = kindCache[klass]
        if (cached != null) {
            return cached
        }
        var type = klass
        // canonicalName is null for anonymous and local classes, so they get kind 1 without any
        // adapter lookup.
        if (type.canonicalName == null) {
            kindCache[klass] = 1 // when anonymous class
            return 1
        }
        var constructor: Constructor<*>? = null
        try {
            val pkg = type.`package`
            val fullPackage = pkg?.name ?: ""
            var name = type.canonicalName
            // Strips the package and its dot: package com.x with com.x.Outer.Inner gives
            // Outer.Inner, then the class com.x.Outer_Inner_LifecycleAdapter is loaded.
            val className =
                if (fullPackage.isNotEmpty()) name.substring(fullPackage.length + 1) else name
            name = toAdapterClassName(className)
            val aClass =
                Class.forName(if (fullPackage.isNotEmpty()) "$fullPackage.$name" else name)
            // A missing adapter class only falls through to the checks below, but an adapter class
            // without a constructor taking exactly this type is rethrown as RuntimeException.
            constructor = aClass.getDeclaredConstructor(type)
            if (!constructor.isAccessible) {
                constructor.isAccessible = true
            }
        } catch (e: ClassNotFoundException) {
            constructor = null
        } catch (e: NoSuchMethodException) {
            throw RuntimeException(e)
        }
        if (constructor != null) {
            constructorCache[type] = listOf(constructor)
            kindCache[klass] = 2
            return 2 //use lifecycle_adapter
        }
        val classInfoCache = ClassInfoCache.instance
        val hasLifecycleMethodsCache = classInfoCache.hasLifecycleMethodsCache
        // Only declared methods are scanned, not inherited ones. A false result is stored here,
        // while the true case is left to createInfo, which gets every declared method.
        val cachedHasMethods = hasLifecycleMethodsCache[type]
        val hasLifecycleMethods: Boolean
        if (cachedHasMethods == null) {
            val declaredMethods = try {
                type.declaredMethods
            } catch (e: NoClassDefFoundError) {
                throw IllegalArgumentException(
                    "The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.",
                    e
                )
            }
            var found = false
            for (method in declaredMethods) {
                if (method.getAnnotation(OnLifecycleEvent::class.java) != null) {
                    classInfoCache.createInfo(type, declaredMethods)
                    found = true
                    break
                }
            }
            if (!found) {
                hasLifecycleMethodsCache[type] = false
            }
            hasLifecycleMethods = found
        } else {
            hasLifecycleMethods = cachedHasMethods
        }
        if (hasLifecycleMethods) {
            kindCache[klass] = 1
            return 1
        }
        val superclass = type.superclass
        var adapterConstructors: MutableList<Constructor<*>>? = null
        // Only supertypes assignable to AdSdkContract count. The recursive call caches the
        // supertype's kind first, so its constructorCache entry exists whenever it returned 2.
        if (superclass != null && AdSdkContract::class.java.isAssignableFrom(superclass)) {
            if (getAdapterKind(superclass) == 1) {
                kindCache[klass] = 1
                return 1
            }
            adapterConstructors = ArrayList(constructorCache[superclass]!!)
        }
        for (intrface in type.interfaces) {
            if (!AdSdkContract::class.java.isAssignableFrom(intrface)) {
                continue
            }
            // A single kind-1 supertype makes the whole class kind 1 and drops any constructors
            // gathered so far.
            if (getAdapterKind(intrface) == 1) {
                kindCache[klass] = 1
                return 1
            }
            if (adapterConstructors == null) {
                adapterConstructors = ArrayList()
            }
            adapterConstructors.addAll(constructorCache[intrface]!!)
        }
        // Stays null when no relevant superclass or interface exists, and then the class falls to
        // kind 1 below.
        if (adapterConstructors != null) {
            constructorCache[type] = adapterConstructors
            kindCache[klass] = 2 // use adapters from superclass or implemented interfaces
            return 2
        }
        kindCache[klass] = 1
        return 1
    }
}
