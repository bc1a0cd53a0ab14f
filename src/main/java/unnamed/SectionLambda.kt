/*
 * Runs owner.update() each time it is invoked as a function.
 */
package unnamed

class SectionLambda(private val owner: SectionOwner) : Function0<Unit> {
    override fun invoke() {
        this.owner.update()
    }
}
