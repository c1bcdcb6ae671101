/*
 * Holds 61 shared string values, each produced by StringDecoder.decode from a pair of byte arrays
 * when the class is initialized. Initialization runs once per class loader, in declaration order,
 * on the first access to any field.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Every field is public static final but set by a method call, so none is a compile-time constant:
 * code that uses one reads the field at run time instead of inlining a literal, and the fields
 * cannot serve as switch case labels or annotation values.
 */
public class StringConstants {
    /**
     * The first access to any field of the class runs all 61 decode calls, not only the one for
     * the field being read.
     */
    public static final String constant1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant5 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant6 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant7 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant8 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant9 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * If any decode call throws, class initialization fails with ExceptionInInitializerError and
     * every later access to the class gets NoClassDefFoundError.
     */
    public static final String constant15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant25 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant26 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant28 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant29 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Adding a field needs only another decode call; its position in the file only decides when it
     * runs relative to the others.
     */
    public static final String constant30 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant31 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant32 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant33 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant34 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant35 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant36 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant37 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant38 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant39 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant40 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant41 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant42 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant43 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant44 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant45 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant46 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant47 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant48 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant49 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant50 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant51 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant52 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant53 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant54 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant55 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant56 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant57 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The annotation makes the compiler warn at uses of this field; its value is still decoded and
     * readable like any other.
     */
    @Deprecated
    public static final String constant58 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Fields declared after the deprecated one are unaffected by its annotation.
     */
    public static final String constant59 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String constant60 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Strings are immutable and the field is final, so the decoded value cannot change after
     * initialization.
     */
    public static final String constant61 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
