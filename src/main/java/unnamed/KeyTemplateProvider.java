/*
 * Supplies KeyTemplate objects, either built from a request and its generation context or as a
 * default.
 */
package unnamed;

public interface KeyTemplateProvider {

    KeyTemplate create(KeyRequest request, KeyGenerationContext context);

    KeyTemplate getDefault();
}
