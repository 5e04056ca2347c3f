/*
 * Declares static native methods with no arguments that return an int or booleans, plus Z, which
 * takes an int.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class T {
    public static native int A();

    public static native boolean D();
    public static native boolean L();
    public static native boolean N();
    public static native boolean S();

    public static native boolean W();
    public static native void Z(int value);
}
