/*
 * Interface with a single method, getDetails, that returns a Details object from implementers.
 */
package unnamed;

public interface DetailsProvider {
    Details getDetails();
}
