/*
 * Declares static native methods that take or return booleans and Strings, with no Android objects
 * involved.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class O {
    public static native boolean A();
    public static native void C(String value);

    public static native boolean E();

    public static native void G(boolean enabled);

    public static native boolean H();

    public static native void I(String value);

    public static native String P();

    public static native void S(boolean enabled);
    public static native void Z(boolean value);
}
