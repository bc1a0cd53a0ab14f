package unnamed

// 持有一个挂起代码块
class SuspendBlockHolder(val block: suspend (t1: Any, t2: Any) -> Any)
