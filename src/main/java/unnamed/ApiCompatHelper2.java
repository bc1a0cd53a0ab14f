/*
 * Gives static access to newer Android view, rendering, job and package APIs, each method
 * forwarding its arguments to one platform call. Callers use it where those APIs exist, and no
 * state is kept between calls. The corner getters differ only in the fixed position they pass. The
 * four checksum methods make the same request and differ only in the type of listener that
 * receives the result.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;
import android.view.View;
import android.view.WindowInsets;

import com.google.ads.interactivemedia.v3.internal.zzgl;
import com.google.android.gms.internal.pal.zzfi;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

public abstract class ApiCompatHelper2{
    /**
     * The bottom pair uses 3 for left and 2 for right, matching the platform's RoundedCorner
     * position constants, so swapping them mirrors the corner; the result can be null when no
     * rounding is reported for that corner.
     */
    public static RoundedCorner getBottomLeftCorner(WindowInsets windowInsets){
        return windowInsets.getRoundedCorner(3);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets windowInsets){
        return windowInsets.getRoundedCorner(2);
    }

    /**
     * MIRROR tiling reflects edge pixels into the area sampled beyond the bounds, so blurred edges
     * do not fade toward transparent or clamp to a hard line.
     */
    public static RenderEffect createBlurRenderEffect(float radiusX, float radiusY){
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.MIRROR);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets){
        return windowInsets.getRoundedCorner(0);
    }

    /**
     * Passing null removes any effect set before, so the node draws its content unfiltered again.
     */
    public static void clearRenderEffect(RenderNode renderNode){
        renderNode.setRenderEffect(null);
    }

    public static void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect){
        renderNode.setRenderEffect(renderEffect);
    }

    /**
     * The transaction is applied together with the next frame drawn for the surface, rather than
     * at once.
     */
    public static void applyTransactionOnDraw(AttachedSurfaceControl surfaceView, SurfaceControl.Transaction transaction){
        surfaceView.applyTransactionOnDraw(transaction);
    }

    public static void clearViewRenderEffect(View view){
        view.setRenderEffect(null);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets){
        return windowInsets.getRoundedCorner(1);
    }

    /**
     * Marks the job as expedited on the builder; the job is only affected once the builder is
     * built and scheduled.
     */
    public static void setExpeditedJob(JobInfo.Builder builder){
        builder.setExpedited(true);
    }

    /**
     * The checksum overloads all pass false for split inclusion and the fixed mask 8, and hand the
     * list through unchanged as the fourth argument; the listener type only needs to compile as
     * the platform's ready listener.
     */
    public static void requestChecksumsWithAdsListener(PackageManager packageManager, String packageName, ArrayList checksumTypes, zzgl adsListener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException{
        packageManager.requestChecksums(packageName, false, 8, checksumTypes, adsListener);
    }

    public static void requestChecksumsWithPalListener(PackageManager packageManager, String packageName, ArrayList checksumTypes, zzfi palListener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException{
        packageManager.requestChecksums(packageName, false, 8, checksumTypes, palListener);
    }

    public static void requestChecksumsWithCallback(PackageManager packageManager, String packageName, ArrayList checksumTypes, ChecksumCallback callback)
            throws PackageManager.NameNotFoundException, CertificateEncodingException{
        packageManager.requestChecksums(packageName, false, 8, checksumTypes, callback);
    }

    public static void requestChecksums(PackageManager packageManager, String packageName, List checksumTypes, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener)
            throws PackageManager.NameNotFoundException, CertificateEncodingException{
        packageManager.requestChecksums(packageName, false, 8, checksumTypes, onChecksumsReadyListener);
    }
}
