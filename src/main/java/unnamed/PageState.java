/*
 * The four states a page can show: loading, empty, error or content.
 */
package unnamed;

public enum PageState {
    LOADING,
    EMPTY,
    ERROR,
    CONTENT;

    PageState() {
    }
}
