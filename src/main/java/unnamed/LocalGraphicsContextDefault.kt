/*
 * Default for an unprovided LocalGraphicsContext: it logs the missing local and then throws
 * NullPointerException.
 */
package unnamed

object LocalGraphicsContextDefault : () -> GraphicsContextHandle {
    override fun invoke(): GraphicsContextHandle {
        LocalLogger.missingLocal("LocalGraphicsContext")
        throw NullPointerException()
    }
}
