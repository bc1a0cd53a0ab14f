/*
 * Extends the Play services Api.Client with a sign-in response handler, an account accessor setter
 * and the two no-argument methods zaa and zab.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.signin.internal.zac;

public interface m17 extends Api.Client {
    void zaa();

    void handleSignInResponse(zac response);

    void setAccountAccessor(IAccountAccessor accountAccessor, boolean enabled);

    void zab();
}
