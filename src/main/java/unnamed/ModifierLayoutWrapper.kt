package unnamed

class ModifierLayoutWrapper(val owner: hp2) : by2(owner) {

    override fun p(constraints: Long): ex3 {
        F(constraints)
        val modifiers = owner.L
        // `!!` makes a null m or c0() result throw NullPointerException before the modifier is
        // checked.
        owner.m!!.c0()!!
        modifiers.n
            ?: throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.layout.LayoutModifier")
        // The node is never a LayoutModifier here, so the cast always fails
        throw ClassCastException()
    }

    /**
     * The same width is passed to q.f and returned.
     */
    override fun G(f: ma2): Int {
        val width = it6.j(this, f)
        q.f(width, f)
        return width
    }
}
