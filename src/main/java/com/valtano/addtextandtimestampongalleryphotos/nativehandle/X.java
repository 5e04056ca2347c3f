/*
 * Declares static native methods that pass or return ints and Strings, with no Android objects
 * involved.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class X {
    public static native int FSP();

    public static native void H(int height);

    public static native int L();

    public static native void P(int size);

    public static native String S();

    public static native void SP(int position);

    public static native void W(int width);

    public static native void Z(String fontName);
}
