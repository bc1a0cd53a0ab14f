/*
 * Mutable pair of a token and an account id, both required non-null strings.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep

@Keep
data class VoTokenAccountId(var token: String, var accountId: String)
