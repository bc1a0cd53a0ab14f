package com.velrotor.kt.core.mvvm.ext

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * The type arguments of the nearest generic superclass of [obj], e.g. <VM, VB> of BaseVmActivity.
 */
private fun typeArguments(obj: Any): Array<java.lang.reflect.Type> {
    var type: java.lang.reflect.Type? = obj.javaClass.genericSuperclass
    var clazz: Class<*>? = obj.javaClass
    while (type !is ParameterizedType) {
        clazz = clazz?.superclass ?: return emptyArray()
        type = clazz.genericSuperclass
    }
    return type.actualTypeArguments
}

/**
 * The view model class, the first type argument of the screen's base class.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM = typeArguments(obj)[0] as VM

/**
 * Inflates the ViewBinding named by the screen's type arguments through its static inflate.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater): VB {
    val bindingClass = typeArguments(this).filterIsInstance<Class<*>>()
        .first { ViewBinding::class.java.isAssignableFrom(it) }
    return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
}
