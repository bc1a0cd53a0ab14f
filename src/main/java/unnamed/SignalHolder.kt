/*
 * Holds one immutable signal string, exposed as a Java field.
 */
package unnamed

class SignalHolder(signalString: String) {
    @JvmField
    val signal: String = signalString
}
