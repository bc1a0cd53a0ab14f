/*
 * Records named checkpoints as one analytics event. log hands a type string to runOnIO, which
 * builds a Bundle holding it under "type" and passes it with the fixed event name to
 * AnalyticsManager. The Type constants are the values passed as that string, so every checkpoint
 * shares one event name and is told apart only by its parameter.
 */
package com.velrotor.kt.core.firebase

import android.os.Bundle
import com.velrotor.kt.core.utils.ext.runOnIO

object AnrSuspectTracer {
    const val EVENT_ANR_SUSPECT = "anr_suspect_path"

    private fun logSuspectEvent(type: String) {
        val bundle = Bundle()
        //参数事件类型
        bundle.putString("type", type)
        AnalyticsManager.getInstance().logEvent(EVENT_ANR_SUSPECT, bundle)
    }

    fun log(type: String) {
        // The bundle is built and logged inside runOnIO, so the caller only queues the work and
        // returns at once.
        runOnIO {
            logSuspectEvent(type)
        }
    }

    object Type {
        const val ACTIVITY_INIT_VIEW = "activity_init_view"
        const val ON_PAGE_SELECTED = "on_page_selected"
        const val ADAPTER_ON_PAGE_SELECT = "adapter_on_page_select"
        const val PRELOAD_POST_RUN = "preload_post_run"
        const val PRELOAD_URL_READY = "preload_url_ready"
        const val PREPARE_POST_RUN = "prepare_post_run"
        const val PREPARE_URL_READY = "prepare_url_ready"
        const val STATE_READY = "state_ready"
        const val STATE_READY_POST_RUN = "state_ready_post_run"
        const val LOTTERY_WEBVIEW_POST_RUN = "lottery_webview_post_run"
        const val FIRST_FRAME_CALLBACK = "first_frame_callback"
        const val PLAYBACK_COMPLETE = "playback_complete"
        const val PLAYER_LOADED_COMPLETE = "player_loaded_complete"
        const val UPDATE_FULL_DATA = "update_full_data"
        const val GET_TV_DETAILS_SUCCESS = "get_tv_details_success"
        const val SET_DATA_START = "set_data_start"
        const val SET_DATA_MAIN_SUBMIT = "set_data_main_submit"
    }
}
