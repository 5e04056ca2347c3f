/*
 * Declares static native methods exchanging Strings and booleans with native code. Returned
 * Strings are created natively. Passed Strings may be null as far as Java allows.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class N {
    public static native void A(String format);
    public static native String E();
    public static native void F(String format);
    public static native String G();
    public static native boolean GT();
    public static native void I(boolean colorMode);
    public static native void M(String title);
    public static native void S(String value);
    public static native void T(boolean status);
    /**
     * TG and T share one shape, a boolean in and nothing back, yet each binds to its own native
     * symbol.
     */
    public static native void TG(boolean status);
    public static native String Z();
}
