/*
 * Holds two consecutive int resource IDs, named skeleton_mask and skeleton_shimmer.
 */
package unnamed;

public abstract class SkeletonResources {
   public static int skeleton_mask = 2131100588;
   public static int skeleton_shimmer = 2131100589;
}
