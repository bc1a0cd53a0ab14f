/*
 * Catching-task step for an AsyncFunction fallback: convertResponse applies the function to the
 * caught Throwable and must get a future back, and onSuccess makes the future it is given this
 * task's result through setFuture.
 */
package unnamed;

public final class AsyncFunctionTask extends AbstractCatchingTask {

  @Override
  public final Object convertResponse(
      Object function, Throwable input) 
  {
    AsyncFunction convert = (AsyncFunction) function;
    ListenableFuture result = convert.apply(input);
    // A null return is rejected at once, and the function is named in the message.
    if (result == null) {
      throw new NullPointerException(
          ChannelUtils.format("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", 
          convert));
    }
    return result;
  }

  @Override
  public final void onSuccess(Object function) {
    setFuture((ListenableFuture) function);
  }

  public AsyncFunctionTask(
      TaskOwner owner, 
      Class outputType, 
      Object function) 
  {
    super(owner, outputType, function);
  }
}
