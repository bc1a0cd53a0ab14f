/*
 * Wraps a ModifierState by passing it straight to the vh1 superclass constructor.
 */
package unnamed

import dramerex.vh1

class ModifierWrapper(modifiers: ModifierState) : vh1(modifiers)
