/*
 * Interface extending f03 with getEntry, which returns a d13 for implementers.
 */
package unnamed;

public interface ResourceHolder extends f03 {
    d13 getEntry();
}
