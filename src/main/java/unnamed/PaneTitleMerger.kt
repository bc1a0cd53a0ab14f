/*
 * A merge function that always throws, so parent and child PaneTitle values can never be combined.
 */
package unnamed

object PaneTitleMerger : (String, String) -> String {

    override fun invoke(parentValue: String, childValue: String): String {
        throw IllegalStateException(
            "merge function called on unmergeable property PaneTitle."
        )
    }
}
