/*
 * Pairs a contract with the callback that receives its output of type O.
 */
package unnamed

class CallbackContract<I, O>(val contract: IntentContract<I, O>, val callback: ResultCallback<O>)
