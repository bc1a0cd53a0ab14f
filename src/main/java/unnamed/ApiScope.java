/*
 * Two-valued enum, API with ordinal 0 and IMPL with ordinal 1.
 */
package unnamed;

public enum ApiScope {
	API,
	IMPL;
}
