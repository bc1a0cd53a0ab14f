/*
 * Holds one string argument and an integer selector, and forwards the argument to a fixed static
 * helper chosen by that selector, so one instance can serve as a log-message supplier, an object
 * constructor and a callback. Whichever interface method is called, the same argument goes out.
 * Only construct and get read the selector; each has its own cases and sends any unmatched
 * selector to a default helper, while c ignores it. Both fields are final, so the routing is set
 * at construction.
 */
package unnamed;

import com.facebook.FacebookException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.ss.mediakit.medialoader.AVMDLLog;
import com.ss.mediakit.net.AVMDLDNSParser;
import com.ss.mediakit.net.AVMDLHostProcessor;
import com.ss.mediakit.net.HTTPDNS;
import com.ss.mediakit.net.IPCache;

public final class DispatchingSupplier implements AVMDLLog.LogMessageSupplier
, ObjectConstructor, com.facebook.internal.h {

    /**
     * Read only by construct and get; a value with no case in the called method falls through to
     * that method's default branch.
     */
    public final int kind;
    public final String argument;

    public DispatchingSupplier(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Passes the argument and flag straight through; kind plays no part here.
     */
    @Override public void c(boolean debug) {
        FacebookException.a(argument, debug);
    }

    @Override
    public Object construct() {
        // Kinds 10 to 14 each pick one helper; any other kind, including the 0 to 9 and 16 values
        // handled by get, ends in u. For example, kind 3 here returns u(argument).
        switch (kind) {
            case 10:
                return ConstructorConstructor.o(argument);
            case 11:
                return ConstructorConstructor.n(argument);
            case 12:
                return ConstructorConstructor.k(argument);
            case 13:
                return ConstructorConstructor.q(argument);
            case 14:
                return ConstructorConstructor.d(argument);
            default:
                return ConstructorConstructor.u(argument);
        }
    }

    @Override
    public String get() {
        // Kinds 0 to 9 and 16 each pick one helper; 15, the 10 to 14 range handled by construct,
        // and any other value all reach IPCache.e.
        switch (kind) {
            case 0:
                return AVMDLDNSParser.K(argument);
            case 1:
                return AVMDLDNSParser.j(argument);
            case 2:
                return AVMDLHostProcessor.n(argument);
            case 3:
                return AVMDLHostProcessor.f(argument);
            case 4:
                return AVMDLLog.f(argument);
            case 5:
                return AVMDLLog.c(argument);
            case 6:
                return AVMDLLog.b(argument);
            case 7:
                return AVMDLLog.d(argument);
            case 8:
                return AVMDLLog.e(argument);
            case 9:
                return AVMDLLog.a(argument);
            case 16:
                return HTTPDNS.h(argument);
            default:
                return IPCache.e(argument);
        }
    }
}
