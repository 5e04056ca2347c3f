/*
 * Declares static native methods that return booleans or ints or take a single int or boolean,
 * with no Java state.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class Y {
    public static native boolean A();

    public static native int H();

    public static native int P();

    public static native void S(int count);

    public static native int W();

    public static native void Z(boolean enabled);
}
