/*
 * Runs one of several jobs, chosen by the kind code given at construction, and casts its argument
 * to the type that job expects. Kinds 1 and 3 schedule a follow-up task through
 * ConfigFetcher.postDelayed, and kind 2 reposts this runnable on the monitor's handler, so these
 * kinds repeat. Kind 0 flushes a DelayedTask, and kind 4 does startup work for native crash and
 * session recording. Kind 5 moves queued messages into a Handler, kind 6 force-releases a wake
 * lock that is still held on timeout, and any other kind fails a TaskCompletionSource with a
 * TIMEOUT IOException.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.apmps.insight.nativecrash.NativeImpl;
import com.bytedance.sdk.openadsdk.core.syc.dj.sya;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class RunnableTask implements Runnable {
    /**
     * Selects the branch taken by run(); argument is the input for that branch, and its expected
     * type depends on this value.
     */
    public final int kind;
    public Object argument;

    public RunnableTask(Object arg, int kind) {
        this.kind = kind;
        this.argument = arg;
    }

    /**
     * Leaves argument null; the field is not final, so it can be assigned later, and every branch
     * of run() reads it.
     */
    public RunnableTask(int kind) {
        this.kind = kind;
    }

    @Override public final void run() {
        int kind = this.kind;
        switch (kind) {
        // Kind 1: argument is a ProxyWrapper; its primary is a DelayedTask and its extra is the
        // RunnableTask to post next.
        case 1:
            ProxyWrapper wrapper = (ProxyWrapper) this.argument;
            DelayedTask dt = (DelayedTask) wrapper.primary;
            // Waits until any current holder of the lock is done.
            synchronized (dt.lock) {
            }
            dt.checkTask.run();
            // Records this tick in uptime milliseconds; the same value later serves as the
            // timestamp for throttling writes to the track file.
            ProxyWrapper.counter = SystemClock.uptimeMillis();
            TimeTracker tt = TimeTracker.getInstance();
            long now = SystemClock.uptimeMillis();
            // stale is true when a previous time exists (not -1) and more than 5000 ms have
            // passed, e.g. lastTime 1000 and now 7000 gives 6000 > 5000; both branches then post
            // the extra task after 500 ms.
            boolean stale = tt.lastTime != -1L && now - tt.lastTime > 5000L;

            ConfigFetcher cfg;
            if (stale) {
                cfg = ConfigHolder.get();
                cfg.postDelayed((RunnableTask) ((ProxyWrapper) this.argument).extra, 500L);
            } else {
                cfg = ConfigHolder.get();
                cfg.postDelayed((RunnableTask) ((ProxyWrapper) this.argument).extra, 500L);
            }
            // Limits track-file writes to one per 30000 ms of uptime, e.g. a last write at 10000
            // and a counter of 45000 gives 35000, so it writes and stores 45000.
            long delta = ProxyWrapper.counter - BitUtils.lastWriteTime;
            if (delta >= 30000L) {
                long ts = ProxyWrapper.counter;
                BitUtils.lastWriteTime = ts;
                try {
                    // The path is built once and cached. day counts whole days since the epoch,
                    // e.g. 172800000 ms gives 2, and the folder is named after the current
                    // process.
                    if (BitUtils.trackFile == null) {
                        long current = System.currentTimeMillis();
                        long day = (current - current % 86400000L) / 86400000L;
                        File baseDir = FileBuffers.getDataDir(LogConfig2.context);
                        File dirs = new File(baseDir, "apmps/TrackInfo/" + day + "/" + LogConfig2.getProcessName());
                        BitUtils.trackFile = dirs;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(System.currentTimeMillis());
                    // Stores the wall-clock time as decimal text. An IOException is ignored, but
                    // lastWriteTime has already moved forward, so the next attempt waits another
                    // 30 seconds.
                    FileUtils.writeString(BitUtils.trackFile, sb.toString(), false);
                } catch (IOException e) {
                }
            }
            return;
        // Kind 2: argument is a watchdog monitor, and nothing happens unless it has a timer. Each
        // tick compares the value from pmi() with the value stored on an earlier tick.
        case 2: {
            sya monitor = (sya) this.argument;
            if (WatchdogHelper.getTimer(monitor) != null) {
                long intervalMs = monitor.pmi();
                // The checks run only for a positive value, when lt() is true and the stored value
                // is not Long.MIN_VALUE.
                if (intervalMs > 0L && monitor.lt() && WatchdogHelper.getLast(monitor) != Long.MIN_VALUE) {
                    try {
                        long last1 = WatchdogHelper.getLast(monitor);
                        // A changed value ends the current stretch: elapsed time and the active
                        // flag are cleared, and first, if the monitor is paused, base plus elapsed
                        // is stored, code range 702 to 800 is set and the monitor is reset.
                        if (last1 != intervalMs) {
                            if (WatchdogHelper.isPaused(monitor)) {
                                long base = WatchdogHelper.getBase(monitor);
                                long collected = WatchdogHelper.getElapsed(monitor);
                                WatchdogHelper.setLast(monitor, collected + base);
                                WatchdogHelper.setCodeRange(monitor, 702, 800);
                                WatchdogHelper.getBase(monitor);
                                WatchdogHelper.reset(monitor);
                            }
                            WatchdogHelper.setElapsed(monitor, 0L);
                            WatchdogHelper.setActive(monitor, false);
                        } else {
                            // Same value as on the last tick: the elapsed time keeps growing.
                            if (!WatchdogHelper.isPaused(monitor)) {
                                long limit = WatchdogHelper.getElapsed(monitor);
                                // With the same value while not paused, elapsed time grows by one
                                // interval per tick; once it reaches 400 the monitor becomes
                                // active, e.g. with a 100 ms interval that happens on the fifth
                                // unchanged tick.
                                if (limit >= 400L) {
                                    WatchdogHelper.setCodeRange(monitor, 701, 800);
                                    WatchdogHelper.setActive(monitor, true);
                                }
                            }
                            long prevElapsed = WatchdogHelper.getElapsed(monitor);
                            long intervalVal = WatchdogHelper.getInterval(monitor);
                            WatchdogHelper.setElapsed(monitor, prevElapsed + intervalVal);
                        }
                    } catch (Throwable t) {
                        // Any error goes to a reporting call with code 160 and is otherwise
                        // swallowed, so the tick still reaches the period update and the repost
                        // below.
                        com.bytedance.sdk.openadsdk.oty.sya.ycx(t, "", "", "", 160);
                        t.getMessage();
                    }
                }
                // When wie() is positive, the period is set only if the value differs from the
                // stored one, while the window is updated on every tick.
                if (monitor.wie() > 0L) {
                    long last2 = WatchdogHelper.getLast(monitor);
                    if (last2 != intervalMs) {
                        WatchdogHelper.setPeriod(monitor, intervalMs, monitor.wie());
                    }
                    WatchdogHelper.updateWindow(monitor, intervalMs);
                }
                // While zb() is false and a handler exists, this same runnable is posted again
                // after the monitor's interval. When zb() is true it is not reposted, and the
                // period is set from wie() instead.
                if (!monitor.zb()) {
                    if (WatchdogHelper.getHandler(monitor) != null) {
                        long interval = WatchdogHelper.getInterval(monitor);
                        WatchdogHelper.getHandler(monitor).postDelayed((Runnable) this, interval);
                    }
                } else {
                    WatchdogHelper.setPeriod(monitor, monitor.wie(), monitor.wie());
                }
            }
            return;
        }
        // Kind 0: flushes the DelayedTask; any error is logged under the NPTH_CATCH tag instead of
        // escaping run().
        case 0:
            try {
                DelayedTask task = (DelayedTask) this.argument;
                task.flush();
            } catch (Throwable t) {
                int code = ErrorCodes.code;
                AppUtils2.logError(t, "NPTH_CATCH");
            }
            return;
        // Kind 3: argument is a PendingTasks owner, which is refreshed, after which its task is
        // posted after 30000 ms.
        case 3:
            boolean debug = LogHelper.debug;
            // isEmpty() ^ true negates the check, so the flush happens only when pending has
            // entries and debug logging is on.
            if (PendingTasks.pending.isEmpty() ^ true) {
                if (LogHelper.debug)
                    PendingTasks.flush();
            }
            PendingTasks owner = (PendingTasks) this.argument;
            owner.refresh();
            RunnableTask task = owner.task;
            ConfigFetcher sched = owner.scheduler;
            sched.postDelayed(task, 30000L);
            return;
        // Kind 4: argument is a Context. The tracker's version file is read first: a decoded value
        // below 2 passes true to NativeImpl.a, e.g. text 1 gives true and 3 gives false; a read
        // IOException passes true, and any other error, such as text that does not decode, deletes
        // the file.
        case 4: {
            try {
                DelayedTask tracker = (DelayedTask) Analytics.getInstance((Context) this.argument).tracker;
                File file = tracker.getFile();
                try {
                    String val = FileUtils.readString(file.getAbsolutePath());
                    // Integer.decode accepts decimal, hex with 0x or #, and octal with a leading
                    // 0.
                    Integer decoded = Integer.decode(val);
                    tracker.version = decoded.intValue();
                    long str = decoded.longValue();
                    boolean fallback = str < 2L;
                    NativeImpl.a(fallback);
                } catch (IOException e) {
                    NativeImpl.a(true);
                } catch (Throwable t) {
                    FileUtils.deleteFile(file);
                }
            } catch (Throwable t) {
            }
            try {
                // When this check is false, NativeImpl.j() is called. When it is true and debug is
                // enabled for the Context, a session left from before is reconciled if none is
                // open, and then pending uploads are sent.
                if (CoroutineBuilders.isEnabled((Context) this.argument)) {
                    CrashRecorder recorder = CrashRecorder.getInstance();
                    boolean dbg = AdLogger.isDebugEnabled((Context) this.argument);
                    boolean globalDebug = LogHelper.debug;
                    if (dbg) {
                        // Builds a session tagged old_uuid and restores saved sessions into a
                        // fresh map. It then deletes the simple crash-log folder, persists the
                        // map, closes and finishes the session and clears it. An empty map
                        // disables the recorder; otherwise an upload is scheduled.
                        if (recorder.session == null) {
                            SessionUuid session = new SessionUuid("old_uuid");
                            recorder.session = session;
                            HashMap map = new HashMap();
                            recorder.sessions = map;
                            recorder.restore(map);
                            recorder.attach(recorder.sessions, recorder.session);
                            Context cx = recorder.context;
                            File crashDir = new File(FileBuffers.getDataDir(cx), "apmps/CrashLogSimple");
                            FileUtils.deleteFile(crashDir);
                            recorder.persist(recorder.sessions);
                            recorder.closeSession(recorder.session, true, null);
                            recorder.markFinished(recorder.session, true, null);
                            recorder.session = null;
                            if (recorder.sessions.isEmpty()) {
                                recorder.disabled = true;
                                recorder.sessions = null;
                                NativeImpl.j();
                            } else {
                                recorder.scheduleUpload();
                            }
                        }
                        recorder.uploadPending();
                        ControlHost.release();
                    }
                } else {
                    NativeImpl.j();
                }
            } catch (Throwable t) {
                // Errors are swallowed. The finally block still passes the current params and
                // environment info to the uploader, and it starts a process monitor when the
                // config holder has a handler.
                Context context = LogConfig2.context;
            } finally {
                CrashUploader.getInstance().update(LogConfig2.getConfig().getParams(), EnvironmentInfo.collect());
                if (ConfigHolder.get().handler != null) {
                    ProcessMonitor.create(ConfigHolder.get().handler, (Context) this.argument).start();
                }
            }
            return;
        }
        // Kind 5: argument is a ConfigFetcher whose queued messages are handed to its Handler:
        // immediate ones at the front of the queue, timed ones at their stored uptime.
        case 5:
            ConfigFetcher fetcher = (ConfigFetcher) this.argument;
            while (true) {
                // empty actually holds !isEmpty(), so each loop stops once its queue has no
                // entries.
                boolean empty = fetcher.pendingMessages.isEmpty() ^ true;
                if (!empty) break;
                Handler handler = fetcher.handler;
                if (handler != null) {
                    try {
                        // A failure while polling or sending one message is ignored, and the loop
                        // moves on to the next entry.
                        Message m = (Message) fetcher.pendingMessages.poll();
                        handler.sendMessageAtFrontOfQueue((Message) m);
                    } catch (Throwable t) {
                    }
                }
            }
            while (true) {
                boolean empty2 = fetcher.timedMessages.isEmpty() ^ true;
                if (!empty2) break;
                // Each timed entry is polled before the handler check, so with no handler it is
                // dropped rather than kept.
                DelayedMessage dm = (DelayedMessage) fetcher.timedMessages.poll();
                Handler handler = fetcher.handler;
                if (handler != null) {
                    try {
                        Message m = (Message) dm.msg;
                        long time = dm.time;
                        handler.sendMessageAtTime(m, time);
                    } catch (Throwable t) {
                    }
                }
            }
            return;
        // Kind 6: under the state's lock, a wake lock that is still held is logged as
        // force-released and released once. If it is still held after that, state becomes 1 and
        // notifyTimeout is called.
        case 6: {
            WakeLockState state = (WakeLockState) this.argument;
            synchronized (state.lock) {
                boolean active = state.isHeld();
                if (active) {
                    String msg = String.valueOf(state.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **");
                    Log.e("WakeLock", msg);
                    state.release();
                    boolean still_held = state.isHeld();
                    if (still_held) {
                        state.state = 1;
                        state.notifyTimeout();
                    }
                }
            }
            return;
        }
        // Any other kind: fails the TaskCompletionSource with a TIMEOUT IOException. The No
        // response warning is logged only when that call completes the task, because
        // trySetException returns false if it was already done.
        default: {
            IOException ex = new IOException("TIMEOUT");
            Object obj = this.argument;
            TaskCompletionSource tcs = (TaskCompletionSource) obj;
            boolean set = tcs.trySetException(ex);
            if (set) {
                Log.w("Rpc", "No response");
            }
            return;
        }
        }
    }
}
