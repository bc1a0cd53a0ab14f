/*
 * Three scroll choices, in ordinal order ALLOW, PREVENT_WHEN_EMPTY, PREVENT.
 */
package unnamed;

public enum ScrollPolicy {

    ALLOW,

    PREVENT_WHEN_EMPTY,

    PREVENT,
}
