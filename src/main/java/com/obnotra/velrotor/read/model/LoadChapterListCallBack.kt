/*
 * Adapts a chapter list response for a callback. A network error, a null or unsuccessful response,
 * or a missing dataResult each deliver an empty mutable list, so callers can treat failure as no
 * chapters.
 */
package com.obnotra.velrotor.read.model

import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.obnotra.velrotor.read.beans.VoChapterListDataResult

class LoadChapterListCallBack(
    val callback: ((MutableList<BookChapter>) -> Unit)?,
) : FMCallBack<MSApiResponse<VoChapterListDataResult>>() {

    override fun onError(error: NetworkException) {
        // super.onError runs first, then the callback still gets an empty list.
        super.onError(error)
        callback?.invoke(mutableListOf())
    }


    override fun onSuccess(response: MSApiResponse<VoChapterListDataResult>?) {
        if (response == null || !response.isSuccess) {
            callback?.invoke(mutableListOf())
            return
        }
        val dataStr = response.dataResult ?: run {
            callback?.invoke(mutableListOf())
            return
        }
        // data goes to the callback directly, with no copy or check.
        val ungzip = dataStr.data
        callback?.invoke(ungzip)
    }
}
