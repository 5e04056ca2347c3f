/*
 * Declares static native methods that take a String, an int or a boolean and return booleans, an
 * int or a String. No Android object crosses here.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

public class I {
    public static native boolean A();

    public static native boolean D();

    public static native boolean N();

    public static native void O(String todayStr);

    public static native int P();

    public static native String Q();

    public static native void S(int count);

    public static native void Z(boolean cont);
}
