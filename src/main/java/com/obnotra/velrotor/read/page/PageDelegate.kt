package com.obnotra.velrotor.read.page

/** Turns the read view's pages, one at a time, without an animation. */
class PageDelegate(val readView: ReadView) {

    var isRunning = false

    fun nextPage(animationSpeed: Int): Boolean = turn(true)

    fun prevPage(animationSpeed: Int): Boolean = turn(false)

    private fun turn(next: Boolean): Boolean {
        isRunning = true
        try {
            return readView.fillPage(next)
        } finally {
            isRunning = false
        }
    }

    fun onDestroy() {
        isRunning = false
    }
}
