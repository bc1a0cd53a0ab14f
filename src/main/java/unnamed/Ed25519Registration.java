/*
 * Builds the Ed25519 signing key managers, the private and public key templates, and a parameters
 * serializer and parser, all as static singletons. Java runs static initializers in the order they
 * appear. So the two managers are created first, then the static block, and the serializer and
 * parser last. The block calls initialize() on each key manager just before the matching template
 * is assigned.
 */
package unnamed;

/** Key managers for signature with Ed25519. */
public abstract class Ed25519Registration {
  public static final KeyTypeManagerRegistry privateKeyManager =
      new KeyTypeManagerRegistry(
          Ed25519PrivateKey.class,
          Ed25519PrivateKeyProto.class,
          new KeyAndExtractorDispatcher(29));

  public static final KeyTypeManagerRegistry publicKeyManager =
      new KeyTypeManagerRegistry(
          Ed25519PublicKeyKeyManager.class,
          Ed25519PublicKeyProto.class,
          new ErrorEvent(0));

  public static final PrivateKeyTemplate privateKeyTemplate;
  public static final PublicKeyTemplate publicKeyTemplate;

  static {
    Ed25519PrivateKeyManager.initialize();
    privateKeyTemplate =
        new PrivateKeyTemplate(
            "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey",
            Ed25519PrivateKeyProto.class,
            KeyMaterialType.ASYMMETRIC_PRIVATE);
    KeyMaterialType publicKeyType = KeyMaterialType.ASYMMETRIC_PUBLIC;
    // The public key manager is initialized only after the private template exists and before the
    // public template is built.
    Ed25519PublicKeyManager.initialize();
    publicKeyTemplate =
        new PublicKeyTemplate(
            "type.googleapis.com/google.crypto.tink.Ed25519PublicKey",
            Ed25519PublicKeyProto.class,
            publicKeyType);
  }

  public static final ParametersSerializer serializer = new ParametersSerializer();
  public static final ParametersParser parser = new ParametersParser(7);
}
