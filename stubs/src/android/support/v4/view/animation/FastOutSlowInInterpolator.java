// Stand-in for the support library's FastOutSlowInInterpolator, which SmartRefreshLayout's 2.1.0
// material header was built against (it expects Jetifier): AndroidX's interpolator.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
