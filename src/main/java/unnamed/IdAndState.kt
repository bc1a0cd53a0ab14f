/*
 * A mutable id paired with its ItemState; data-class equality compares both fields.
 */
package unnamed

data class IdAndState(
    var id: String,
    var state: ItemState
)
