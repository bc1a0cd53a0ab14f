package unnamed

/**
 * 过滤并发射非空源
 */
val emitFirstSource: suspend SourceCollector.(Array<ContentSource?>) -> Unit = { sources ->
    emit(sources.firstOrNull { it != EmptyContentSource } ?: EmptyContentSource)
}
