package unnamed

/**
 * Error result holding an optional argument and the exception that caused the error.
 */
public class ErrorResult(public val argument: String?, public val throwable: Exception) : LoadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ErrorResult && argument == other.argument && throwable == other.throwable
    }

    /**
     * A null argument hashes as 0, so errors equal under equals() always share a hash code.
     */
    override fun hashCode(): Int = (argument?.hashCode() ?: 0) * 31 + throwable.hashCode()

    override fun toString(): String = "Error(argument=$argument, throwable=$throwable)"
}
