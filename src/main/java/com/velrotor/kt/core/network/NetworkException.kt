package com.velrotor.kt.core.network

import unnamed.ErrorInfo

class NetworkException : Exception {

    var errorMsg: String
    var errCode: Int
    var errorLog: String?
    var throwable: Throwable?

    /**
     * Constructor
     * @param error message, a default one is used when null
     * @param errorLog log text, falls back to the message when null
     * @param throwable cause of the failure
     */
    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        this.errorMsg = error?: "Request failed, please try again later"
        this.errCode = errCode
        // A null errorLog falls back to errorMsg, which already holds the default text. An
        // explicit "" is kept as is.
        this.errorLog = errorLog?:this.errorMsg
        this.throwable = throwable
    }

    /**
     * No message is passed to super here, so the Exception message stays null. Read errorMsg
     * instead.
     */
    constructor(error: ErrorInfo, throwable: Throwable?) {
        this.errCode = error.key
        this.errorMsg = error.value
        this.errorLog = throwable?.message
        this.throwable = throwable

    }
}
