package unnamed;

/**
 * Callback that receives either a result or an error.
 */
public interface ResultCallback2 {

  /**
   * The item arrives untyped, so implementations must cast it themselves.
   */
  void onSuccess(Object item);
  
  void onError(Exception e);
}
