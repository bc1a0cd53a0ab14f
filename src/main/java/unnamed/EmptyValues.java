package unnamed;

/** Holds a shared, preconstructed instance with empty text. */
public abstract class EmptyValues {

    public static final dramerex.ek1 EMPTY;

    static {
    	// Built once at class load and shared by every user of EMPTY.
    	EMPTY = new dramerex.ek1(dramerex.tn3.d, dramerex.tn3.d, "");
    }

}
