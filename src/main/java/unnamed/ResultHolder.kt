/*
 * Subclass of BaseResultHolder that adds one ResultContainer, created with each instance and
 * exposed as result.
 */
package unnamed

class ResultHolder : BaseResultHolder() {
    val result = ResultContainer()
}
