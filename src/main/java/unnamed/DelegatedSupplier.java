/*
 * Small dispatcher that does one of two jobs depending on kind. As a log message supplier, get
 * passes argument to a static method that kind selects. As an Invokable, invoke applies argument
 * to a PlayerState or a PlayerListener. The four-argument constructor keeps only the int value and
 * fixes kind at 7.
 */
package unnamed;

import com.ss.mediakit.downloader.AVMDLDownLoadTask;
import com.ss.mediakit.fetcher.AVMDLURLFetcherBridge;
import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.net.AVMDLDNSParser;
import com.ss.mediakit.net.AVMDLHostProcessor;
import com.ss.mediakit.net.HTTPDNS;

public final class DelegatedSupplier implements AVMDLLog.LogMessageSupplier, Invokable {
    public final int argument;
    public final int kind;

    /**
     * Argument order is the reverse of the field order: i becomes argument and i2 becomes kind.
     */
    public DelegatedSupplier(int i, int i2) {
        this.kind = i2;
        this.argument = i;
    }

    /**
     * eventSession and both events are dropped. Only value is kept, and invoke will treat its
     * target as a PlayerState.
     */
    public DelegatedSupplier(EventSession eventSession, int value, PlaybackEvent event, PlaybackEvent event1) {
        this.kind = 7;
        this.argument = value;
    }

    @Override
    public String get() {
        // Kinds 7, 8, 9 and any kind above 10 fall through to HTTPDNS.c.
        switch (this.kind) {
            case 0:
                return AVMDLDNSParser.y(this.argument);
            case 1:
                return AVMDLDNSParser.q(this.argument);
            case 2:
                return AVMDLDownLoadTask.b(this.argument);
            case 3:
                return AVMDLHostProcessor.l(this.argument);
            case 4:
                return AVMDLURLFetcherBridge.e(this.argument);
            case 5:
                return AVMDLURLFetcherBridge.h(this.argument);
            case 6:
                return AVMDLURLFetcherBridge.j(this.argument);
            case 10:
                return HTTPDNS.i(this.argument);
            default:
                return HTTPDNS.c(this.argument);
        }
    }

    @Override
    public void invoke(Object e) {
        // Any kind other than 7 or 8 reaches the default branch and casts e to PlayerListener;
        // this includes the supplier kinds 0 to 6 and 10.
        switch (this.kind) {
            case 7:
                PlayerState s = (PlayerState) e;
                int i = this.argument;
                // modeOneSeen latches: it is set the first time mode 1 arrives and is never
                // cleared here, while currentMode always takes the latest value.
                if (i == 1) {
                    s.modeOneSeen = true;
                }
                s.currentMode = i;
                break;
            case 8:
                ((PlayerListener) e).onRepeatModeChanged(this.argument);
                break;
            default:
                ((PlayerListener) e).onAudioSessionIdChanged(this.argument);
                break;
        }
    }
}
