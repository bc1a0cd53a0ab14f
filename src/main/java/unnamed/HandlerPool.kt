package unnamed

// Library-internal holders that AppUtils keeps as fields or takes as parameters (the libraries'
// own, not served): a pool of a given size, an ordering with a capacity, and the content-recovery
// owner that invokeContent hands to a callback.

class HandlerPool(val size: Int)

class PriorityComparator(val capacity: Int)

class ContentRecoveryManager
