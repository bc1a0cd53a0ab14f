/*
 * Marker interface that extends BaseConfig and adds no members.
 */
package unnamed;

public interface StreamConfig extends BaseConfig {
}
