// Stands in for the JOWO SDK's native key store (l.a.g1.f.A, shipped only inside the SDK's own
// build): it accepts the package and holds empty key parts, so the app secret is used as given.
package l.a.g1.f;

public final class A {

    private static final A instance = new A();

    public static A a() {
        return instance;
    }

    /** 1 when the package is accepted, 0 when not. */
    public int e() {
        return 1;
    }

    /** Key part by name ("B", "C"). */
    public String c(String name) {
        return "";
    }
}
