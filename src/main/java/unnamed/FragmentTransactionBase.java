/*
 * Base for a fragment transaction. It records operations in mOps together with back-stack,
 * transition, breadcrumb and shared-element data, and subclasses supply addOpInternal. addOp
 * appends an op and stamps it with the current animation settings.
 */
package unnamed;

import java.util.ArrayList;

public abstract class FragmentTransactionBase {
    public int breadcrumbShortTitleRes;
    public CharSequence breadcrumbShortTitleText;
    public int breadcrumbTitleRes;
    public CharSequence breadcrumbTitleText;
    public final FragmentCreator host;
    public final ClassLoader mClassLoader;
    public boolean mReorderingAllowed = false;
    public ArrayList mSharedElementSourceNames;
    public ArrayList mSharedElementTargetNames;
    public int mTransition;
    public final ArrayList mOps = new ArrayList();
    public int mEnterAnim;
    public int mExitAnim;
    public int mPopEnterAnim;
    public int mPopExitAnim;
    public boolean mAddToBackStack;
    public String mName;

    public abstract void addOpInternal(int i, androidx.fragment.app.k kVar, String str, int i2);

    public FragmentTransactionBase(FragmentCreator fragmentCreator, ClassLoader classLoader) {
        this.host = fragmentCreator;
        this.mClassLoader = classLoader;
    }

    public final void addOp(TransactionOp op) {
        this.mOps.add(op);
        // The four ids are copied at add time, so changing mEnterAnim later does not affect ops
        // already added. Ops added before and after such a change get different enter animations.
        op.enterAnim = this.mEnterAnim;
        op.exitAnim = this.mExitAnim;
        op.popEnterAnim = this.mPopEnterAnim;
        op.popExitAnim = this.mPopExitAnim;
    }
}
