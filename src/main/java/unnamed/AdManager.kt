package unnamed

/**
 * The ad layer's entry point; the one implementation is [AdAppHelper], through which callers reach
 * its members.
 */
interface AdManager
