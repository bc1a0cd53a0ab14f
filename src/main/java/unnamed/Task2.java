/*
 * An abstract unit of work: subclasses implement execute, and onCancel is an optional hook that
 * does nothing by default.
 */
package unnamed;

public abstract class Task2 {

    public abstract void execute();

    public void onCancel() {
    }
}
