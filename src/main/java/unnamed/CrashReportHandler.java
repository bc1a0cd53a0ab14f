/*
 * Combines a crash handler and a value provider, and the mode field picks how crashes are handled.
 * handleCrash creates and registers a directory for each crash, packs every input into a
 * CrashContext, and asks the AssemblerRegistry for the assembler that matches the crash type. It
 * then stamps the assembled data with a type and an elapsed cost. launchAdsIntent looks through a
 * FallbackImages list for a URI that qualifies for the ATC menu intent and sends that intent to a
 * package chosen by zzac.zza. When no URI qualifies or the launch fails, it opens
 * FallbackImageActivity instead, and get returns the ConnectivityManager.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.gms.internal.atv_ads_framework.zzac;
import com.google.android.gms.internal.atv_ads_framework.zzb;
import com.google.android.gms.internal.atv_ads_framework.zzg;
import com.google.android.gms.internal.atv_ads_framework.zzm;
import com.google.android.gms.internal.atv_ads_framework.zzn;
import com.google.android.tv.ads.controls.FallbackImageActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class CrashReportHandler implements CrashHandler, ValueProvider {
    /**
     * Selects the handleCrash branch: 6 records a LAUNCH crash under a lock, and any other value
     * records a JAVA crash. The Context-only constructor fixes it at 0.
     */
    public final int mode;
    /**
     * The int-only constructor leaves this null. launchAdsIntent, launchFallbackActivity and get
     * all dereference it, so it has to be assigned before any of them runs.
     */
    public Context context;

    public CrashReportHandler(int i) {
        this.mode = i;
    }

    public CrashReportHandler(Context context) {
        this.mode = 0;
        // getClass works as a null check, so a null context throws NullPointerException here
        // rather than at its first use.
        context.getClass();
        this.context = context;
    }

    public CrashReportHandler(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    /**
     * startTime has to come from System.currentTimeMillis, because the cost written at the end is
     * the current time minus startTime.
     */
    public void handleCrash(long startTime, Thread thread, Throwable throwable, String dirName, String message, boolean endAtMiddle) {
        switch (this.mode) {
            case 6:
                // Mode 6 holds this instance's monitor for the whole crash write, so concurrent
                // LAUNCH reports on one handler run one after another. The default branch takes no
                // lock.
                synchronized (this) {
                    File file = new File(Preconditions2.getCrashDir(this.context), dirName);
                    CrashDirRegistry registry = CrashDirRegistry.getInstance();
                    String name = file.getName();
                    registry.dirs.put(name, new Object());
                    file.mkdirs();
                    FileHelper.prepareDirectory(file);
                    boolean allowedDefault = ThrowableHelper.isDefaultAllowed(throwable);
                    AssemblerRegistry assemblers = AssemblerRegistry.getInstance();
                    CrashType crashType = CrashType.LAUNCH;
                    // The call inputs and the created directory all reach the assembler inside
                    // this context, built with CrashContext(0) here and CrashContext(1) in the
                    // default branch.
                    CrashContext crashContext = new CrashContext(0);
                    crashContext.handler = this;
                    crashContext.throwable = throwable;
                    crashContext.allowedDefault = allowedDefault;
                    crashContext.startTime = startTime;
                    crashContext.message = message;
                    crashContext.endAtMiddle = endAtMiddle;
                    crashContext.thread = thread;
                    crashContext.dirName = dirName;
                    crashContext.directory = file;
                    CrashData crashData = null;
                    if (crashType == null) {
                        assemblers.getClass();
                    } else {
                        CrashAssembler assembler = assemblers.getAssembler(crashType);
                        if (assembler != null) {
                            // When the registry has no assembler for the type, crashData stays
                            // null.
                            crashData = assembler.assemble(null, crashContext, true);
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis() - startTime;
                    // Any Throwable from the writes below is logged under NPTH_CATCH and not
                    // rethrown, including the one raised when crashData is null.
                    try {
                        crashData.put("crash_type", "normal");
                        // crash_cost is written twice: the filter gets milliseconds, and the plain
                        // field gets whole seconds by integer division. For example, 2500 ms gives
                        // "2500" and "2".
                        crashData.putFilter("crash_cost", String.valueOf(currentTimeMillis));
                        crashData.put("crash_cost", String.valueOf(currentTimeMillis / 1000));
                    } catch (Throwable th) {
                        int i = CrashState.flag;
                        AppUtils2.logError(th, "NPTH_CATCH");
                    }
                    boolean z = LogHelper.enabled;
                    return;
                }
            default:
                // Same steps as mode 6, but typed JAVA, built with CrashContext(1) and run without
                // the lock.
                File file2 = new File(Preconditions2.getCrashDir(this.context), dirName);
                CrashDirRegistry registry2 = CrashDirRegistry.getInstance();
                String name2 = file2.getName();
                registry2.dirs.put(name2, new Object());
                file2.mkdirs();
                FileHelper.prepareDirectory(file2);
                boolean allowedDefault2 = ThrowableHelper.isDefaultAllowed(throwable);
                AssemblerRegistry assemblers2 = AssemblerRegistry.getInstance();
                CrashType crashType2 = CrashType.JAVA;
                CrashContext crashContext2 = new CrashContext(1);
                crashContext2.handler = this;
                crashContext2.throwable = throwable;
                crashContext2.allowedDefault = allowedDefault2;
                crashContext2.startTime = startTime;
                crashContext2.message = message;
                crashContext2.endAtMiddle = endAtMiddle;
                crashContext2.thread = thread;
                crashContext2.dirName = dirName;
                crashContext2.directory = file2;
                CrashData crashData2 = null;
                if (crashType2 == null) {
                    assemblers2.getClass();
                } else {
                    CrashAssembler assembler2 = assemblers2.getAssembler(crashType2);
                    if (assembler2 != null) {
                        crashData2 = assembler2.assemble(null, crashContext2, true);
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis() - startTime;
                try {
                    crashData2.put("crash_type", "normal");
                    crashData2.putFilter("crash_cost", String.valueOf(currentTimeMillis2));
                    crashData2.put("crash_cost", String.valueOf(currentTimeMillis2 / 1000));
                } catch (Throwable th2) {
                    int i2 = CrashState.flag;
                    AppUtils2.logError(th2, "NPTH_CATCH");
                }
                return;
        }
    }

    public void launchAdsIntent(FallbackImages fallbackImages) {
        Context obj;
        // Images are checked in list order, and the loop stops at the first non-null URI that
        // meets either rule.
        Iterator it = ((List) fallbackImages.images).iterator();
        String str = null;
        while (true) {
            boolean hasNext = it.hasNext();
            obj = this.context;
            if (!hasNext) {
                break;
            }
            FallbackImage image = (FallbackImage) it.next();
            String str2 = image.uri;
            if (str2 != null) {
                Uri parse = Uri.parse(str2);
                List<String> pathSegments = parse.getPathSegments();
                // The first rule applies only when zzac.zzd(context) is true: the URI needs a url
                // query parameter and exactly one path segment equal to ata-qr. For example, path
                // /ata-qr with ?url=x matches, but /a/ata-qr does not.
                if (zzac.zzd(obj) && parse.getQueryParameter("url") != null && pathSegments.size() == 1 && pathSegments.get(0).equals("ata-qr")) {
                    str = image.uri;
                    break;
                }
                // The second rule is checked whatever zzd returns: the atvatc parameter must equal
                // "1" exactly, so a value such as "true" does not match.
                String queryParameter = parse.getQueryParameter("atvatc");
                if (queryParameter != null && queryParameter.equals("1")) {
                    str = image.uri;
                    break;
                }
            }
        }
        if (str != null) {
            try {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting
                // an activity from a context that is not an Activity. The extras carry the chosen
                // URI and this app's package name.
                Intent packageName = new Intent().setAction("com.google.android.tv.ads.intent.action.LAUNCH_ATC_MENU").setFlags(268435456).putExtra("extra_atc_uri", str).putExtra("extra_publisher_package", obj.getPackageName());
                zzb launcher = zzb.TV_LAUNCHER;
                // Routing by the ordinal of zzac.zza: 0 and 2 fall through to the
                // tvrecommendations package, and 1 targets launcherx. Ordinals 3 to 5 log an event
                // and open the error fallback, and any other value returns without starting
                // anything.
                int ordinal = zzac.zza(obj).ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        zzg logger = zzg.zza(obj);
                        zzm event = zzn.zza();
                        event.zza(2);
                        event.zzc(3);
                        logger.zzb((zzn) event.zzi());
                        obj.startActivity(packageName.setPackage("com.google.android.apps.tv.launcherx"));
                        return;
                    } else if (ordinal != 2) {
                        if (ordinal == 3 || ordinal == 4 || ordinal == 5) {
                            zzg logger2 = zzg.zza(obj);
                            zzm event2 = zzn.zza();
                            event2.zza(2);
                            event2.zzc(3);
                            event2.zzb(3);
                            logger2.zzb((zzn) event2.zzi());
                            launchFallbackActivity();
                            return;
                        }
                        return;
                    }
                }
                zzg logger3 = zzg.zza(obj);
                zzm event3 = zzn.zza();
                event3.zza(2);
                event3.zzc(3);
                logger3.zzb((zzn) event3.zzi());
                obj.startActivity(packageName.setPackage("com.google.android.tvrecommendations"));
                return;
            } catch (ActivityNotFoundException unused) {
                zzg logger4 = zzg.zza(obj);
                zzm event4 = zzn.zza();
                event4.zza(2);
                event4.zzc(3);
                event4.zzb(2);
                logger4.zzb((zzn) event4.zzi());
                launchFallbackActivity();
                return;
            }
        }
        // With no qualifying URI, an empty list shows the error fallback, and a non-empty one
        // opens FallbackImageActivity with the whole FallbackImages object as an extra.
        if (((List) fallbackImages.images).isEmpty()) {
            zzg logger5 = zzg.zza(obj);
            zzm event5 = zzn.zza();
            event5.zza(2);
            event5.zzc(2);
            event5.zzb(6);
            logger5.zzb((zzn) event5.zzi());
            launchFallbackActivity();
            return;
        }
        obj.startActivity(new Intent().setClassName(obj.getPackageName(), FallbackImageActivity.class.getName()).setFlags(268435456).putExtra("icon_click_fallback_images", fallbackImages));
    }

    /**
     * Opens FallbackImageActivity in this app's own package with render_error_message set to true
     * and no images attached.
     */
    public void launchFallbackActivity() {
        Context context = this.context;
        context.startActivity(new Intent().setClassName(context.getPackageName(), FallbackImageActivity.class.getName()).setFlags(268435456).putExtra("render_error_message", true));
    }

    @Override
    public Object get() {
        // Looks up the system service under the name "connectivity" and returns it as an Object.
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }
}
