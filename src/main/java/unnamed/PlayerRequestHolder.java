/*
 * Builds one AesGcmBuilder from two providers, the fixed argument 20 and the build options, and
 * keeps it in engine.
 */
package unnamed;

public final class PlayerRequestHolder {
    public final AesGcmBuilder engine;

    public PlayerRequestHolder(DependencyProvider provider, DependencyProvider secondProvider, BuildOptions options) {
        this.engine = new AesGcmBuilder(provider, 20, secondProvider, options);
    }
}
