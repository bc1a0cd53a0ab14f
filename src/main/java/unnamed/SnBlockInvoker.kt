package unnamed

/**
 *
 * Function that calls [SnBlockOwner.execute].
 *
 */
class SnBlockInvoker(private val block: SnBlockOwner) : () -> Unit {
	/**
	 * Each call runs execute again; nothing is kept between calls.
	 */
	override fun invoke() {
		block.execute()
	}
}
