package unnamed

/**
 * Play times for the short-play overlay.
 */
object TimeUtils {

    /** Milliseconds as "mm:ss", e.g. 125000 as "02:05"; minutes are not wrapped at 60. */
    @JvmStatic
    fun formatTime(ms: Int): String {
        val seconds = ms / 1000
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
