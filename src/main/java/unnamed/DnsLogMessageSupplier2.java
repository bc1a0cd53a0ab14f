/*
 * Defers building a DNS log message. It holds a DNS info record and a time, and only when the
 * logger calls get does it format them through one of two static routines picked by type.
 */
package unnamed;

import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.net.AVMDLDNSInfo;
import com.ss.mediakit.net.AVMDLDNSParser;
import com.ss.mediakit.net.AVMDLDNSParserBridge;

public final class DnsLogMessageSupplier2 implements AVMDLLog.LogMessageSupplier {
    public final int type;
    public final AVMDLDNSInfo dnsInfo;
    public final long time;

    public DnsLogMessageSupplier2(AVMDLDNSInfo dnsInfo, long time, int type) {
        this.type = type;
        this.dnsInfo = dnsInfo;
        this.time = time;
    }

    @Override // com.ss.mediakit.medialoader.AVMDLLog.LogMessageSupplier
    public final String get() {
        long time = this.time;
        AVMDLDNSInfo dnsInfo = this.dnsInfo;
        // Type 0 uses the parser's routine and every other value uses the bridge's. Both receive
        // the same info record and time.
        switch (this.type) {
            case 0:
                return AVMDLDNSParser.J(dnsInfo, time);
            default:
                return AVMDLDNSParserBridge.f(dnsInfo, time);
        }
    }
}
