/*
 * Writes a one-element content-description list into a semantics configuration, replacing any
 * value already stored under that key.
 */
package unnamed

class ContentDescriptionSetter(private val contentDescription: String?) : (SemanticsScope) -> Unit {
    override operator fun invoke(properties: SemanticsScope) {
        val key = SemanticsKeys.ContentDescription
        // A null description still produces a one-element list that holds null.
        val value = listOf(contentDescription)
        // Any scope that is not a SemanticsScopeImpl fails this cast with ClassCastException.
        val config = (properties as SemanticsScopeImpl).config
        val boxed: Any = value
        // 已有动作时合并标签与回调
        if (boxed is SemanticsAction && config.contains(key)) {
            val existing = config.get(key) as SemanticsAction
            config.set(
                key,
                SemanticsAction(boxed.label ?: existing.label, boxed.action ?: existing.action)
            )
            return
        }
        config.set(key, value)
    }
}
