/*
 * Factory whose kind picks the result: kind 0 returns a new t built with true, and any other kind
 * returns a new wv2.
 */
package unnamed;

public final class ViewModelFactory2 implements ViewModelProviderFactory {

  public final int kind;

  public ViewModelFactory2(int kind) {
    this.kind = kind;
  }

  @Override
  public final CloseableViewModel create(Class aClass) {
    switch (kind) {
      case 0:
        return new androidx.fragment.app.t(true);
    }
    return new wv2();
  }
}
