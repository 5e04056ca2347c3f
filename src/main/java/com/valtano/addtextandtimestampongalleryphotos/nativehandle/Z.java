/*
 * Declares static native methods that return an int or Strings and take Strings or an int.
 * Returned Strings are created on the native side.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class Z {
    public static native int A();

    public static native String N();

    public static native String O();
    public static native String P();
    public static native void S(String text);
    public static native void T(String text);
    public static native void U(String text);
    public static native void Z(int version);
}
