/*
 * Declares static native methods exchanging booleans, Strings and an int with native code. F is
 * the only one that receives an object, a FragmentActivity.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class P {
    public static native boolean A();

    public static native void D(int count);

    public static native void E(String display);

    /**
     * The FragmentActivity passed here is a local JNI reference, valid in native code only until
     * this call returns.
     */
    public static native void F(FragmentActivity activity);

    public static native String G();

    public static native String I();

    public static native boolean K();

    public static native void L(boolean v);

    public static native void N(String format);

    public static native String O();

    public static native int Q();

    public static native void S(String s);

    public static native void Z(boolean v);
}
