/*
 * Suspending extension that hands one work item to process.
 */
package unnamed

suspend fun ItemProcessor.processItem(item: WorkItem) {
  process(item)
}
