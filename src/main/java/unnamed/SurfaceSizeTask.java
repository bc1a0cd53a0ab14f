/*
 * Carries two ints and a kind for two roles. As a log message supplier, get builds text with one
 * of three AVMDLDNSParser static methods chosen by kind: 0, 1, or any other value. As an
 * Invokable, it passes both numbers to a SurfaceSizeListener.
 */
package unnamed;

import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.net.AVMDLDNSParser;

public final class SurfaceSizeTask implements AVMDLLog.LogMessageSupplier, Invokable {

  public final int kind;

  public final int first;

  public final int second;

  public SurfaceSizeTask(int num1, int num2, int kind) 
  {
    this.kind = kind;
    this.first = num1;
    this.second = num2;
  }

  @Override
  public final String get() {
    switch (kind) {
      case 0:
        return AVMDLDNSParser.u(
            first, 
            second);
      case 1:
        return AVMDLDNSParser.O(
            first, 
            second);
    }
    return AVMDLDNSParser.E(
        first, 
        second);
  }

  @Override
  public final void invoke(Object listener) {
    ((SurfaceSizeListener) listener)
        .onSurfaceSizeChanged(first, second);
  }
}
