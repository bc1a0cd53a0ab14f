/*
 * Value that names a work spec at one generation. Two ids are equal only when both the spec id
 * string and the generation number match, and equality, hashing and text form are written out
 * explicitly.
 */
package unnamed

data class WorkGenerationalId(
    @JvmField
    val workSpecId: String,
    @JvmField
    val generation: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WorkGenerationalId) {
            return false
        }
        if (this.workSpecId != other.workSpecId) {
            return false
        }
        if (this.generation != other.generation) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: id "a" (hash 97) at generation 2 hashes to 97 * 31 + 2 = 3009.
        return this.workSpecId.hashCode() * 31 + this.generation.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("WorkGenerationalId(workSpecId=")
        sb.append(this.workSpecId)
        sb.append(", generation=")
        sb.append(this.generation)
        sb.append(')')
        return sb.toString()
    }
}
