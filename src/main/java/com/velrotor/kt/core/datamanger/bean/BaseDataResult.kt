package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Wraps a dataResult that carries its payload under "data". */
@Keep
data class BaseDataResult<T>(
    var data: T
) : Serializable
