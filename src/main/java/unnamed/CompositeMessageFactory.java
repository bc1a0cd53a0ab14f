/*
 * Routes message-type creation through an ordered array of factories, using the first one that
 * reports support for the type.
 */
package unnamed;

/**
 * {@link MessageFactory} implementation that delegates to a chain of {@link MessageFactory}
 * instances.
 */
public final class CompositeMessageFactory implements MessageFactory {

  /**
   * Array order sets priority. It must be assigned before any call, and an empty array makes
   * create throw and isSupported return false.
   */
  public MessageFactory[] factories;

  @Override
  public final MessageTypeInfo create(Class type) {
    for (MessageFactory factory : factories) {
      if (factory.isSupported(type)) {
        return factory.create(type);
      }
    }
    throw new UnsupportedOperationException("No factory is available for message type: " + type.getName());
  }

  @Override
  public final boolean isSupported(Class type) {
    for (MessageFactory factory : factories) {
      if (factory.isSupported(type)) {
        return true;
      }
    }
    return false;
  }
}
