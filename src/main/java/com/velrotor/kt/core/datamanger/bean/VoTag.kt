/*
 * Immutable, serializable tag pairing text content with an integer id.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoTag(val content: String, val id: Int): Serializable
