/*
 * Abstract base whose subclasses do their work in a no-argument execute().
 */
package unnamed;

public abstract class BaseTask {
    public abstract void execute();
}
