/*
 * Defers building a DNS log line until the log asks for it, holding the index and DNS info until
 * then. The kind given at construction picks one of ten formatting calls, all taking the same two
 * values.
 */
package unnamed;

import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.net.AVMDLDNSInfo;
import com.ss.mediakit.net.AVMDLDNSParser;
import com.ss.mediakit.net.AVMDLHostProcessor;

/**
 * Builds a DNS log message only when it is requested; {@code kind} selects the formatter.
 */
public final class DnsLogMessageSupplier implements AVMDLLog.LogMessageSupplier {
  public final AVMDLDNSInfo dnsInfo;
  public final int dnsIndex;

  public final int kind;

  public DnsLogMessageSupplier(int dnsIndex, AVMDLDNSInfo dnsInfo, int kind) {
    this.kind = kind;

    this.dnsIndex = dnsIndex;
    this.dnsInfo = dnsInfo;
  }

  @Override
  public final String get() {
    // Kinds 0 to 8 each map to one call; any other value, negative ones included, uses the default
    // branch.
    switch (kind) {
      case 0:
        return AVMDLDNSParser.s(dnsIndex, dnsInfo);
      case 1:
        return AVMDLDNSParser.i(dnsIndex, dnsInfo);
      case 2:
        return AVMDLDNSParser.x(dnsIndex, dnsInfo);
      case 3:
        return AVMDLDNSParser.B(dnsIndex, dnsInfo);
      case 4:
        return AVMDLDNSParser.w(dnsIndex, dnsInfo);
      case 5:
        return AVMDLHostProcessor.d(dnsIndex, dnsInfo);
      case 6:
        return AVMDLHostProcessor.r(dnsIndex, dnsInfo);
      case 7:
        return AVMDLHostProcessor.a(dnsIndex, dnsInfo);
      case 8:
        return AVMDLHostProcessor.i(dnsIndex, dnsInfo);
      default:
        return AVMDLHostProcessor.m(dnsIndex, dnsInfo);
    }
  }
}
