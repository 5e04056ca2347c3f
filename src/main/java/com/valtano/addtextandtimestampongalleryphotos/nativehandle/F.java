/*
 * Declares static native methods that exchange Strings, ints and booleans with native code, with
 * no Android object among the arguments. Any returned String is built on the native side and can
 * be null unless that side rules it out.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class F {
    public static native String A();
    public static native boolean C();
    public static native int DP();
    public static native String F();
    public static native int FLP();
    public static native String G();
    public static native String H();
    public static native void L(String s);
    public static native boolean O();
    public static native void P(String s);
    public static native String R();
    public static native void S(String s);
    public static native void SDP(int size);
    public static native void SLP(int size);
    public static native void V(String locale);
    /**
     * String arguments arrive in native code as jstring references. Reading their characters there
     * requires a call such as GetStringUTFChars and a matching release.
     */
    public static native void Z(String text);
}
