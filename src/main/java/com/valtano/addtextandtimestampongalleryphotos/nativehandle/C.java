/*
 * Declares static native methods that pass ints, Strings and FragmentActivity objects to native
 * code and return ints or Strings from it. Returned Strings are created on the native side. String
 * arguments may be null as far as Java is concerned.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class C {
    public static native int A();
    public static native void B(String value);
    public static native String C();
    public static native void D(FragmentActivity activity);
    public static native int DBC();
    public static native String GSS();
    public static native void H(int value);
    public static native void L(FragmentActivity activity);
    public static native String O();
    public static native void S(FragmentActivity activity);
    public static native void SS(String value);
    public static native String U();
    public static native void V(int value);
    /**
     * Each int crosses JNI as a 32-bit signed jint, and nothing on the Java side limits its range.
     */
    public static native void Z(int value);
}
