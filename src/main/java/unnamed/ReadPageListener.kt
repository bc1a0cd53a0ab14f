package unnamed

import com.obnotra.velrotor.read.page.entities.TextPage

/** Hears the chapter layout: each page as it is laid out, the end, or a failure. */
interface ReadPageListener {
    fun onLayoutPageCompleted(index: Int, page: TextPage)

    fun onLayoutCompleted()

    fun onLayoutException(e: Throwable)
}
