package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

/**
 * Native bindings. Renaming anything here needs a matching change on the native side.
 */
public class X {
    public static native int FSP();

    public static native void H(int space);

    public static native int L();

    public static native void P(int max);

    public static native String S();

    public static native void SP(int max);

    public static native void W(int count);

    public static native void Z(String text);
}
