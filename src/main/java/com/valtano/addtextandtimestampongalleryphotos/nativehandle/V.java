/*
 * Declares static native methods that trade ints and booleans with native code, plus T, which
 * receives a FragmentActivity.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class V {

    public static native int A();

    /**
     * G and L take nothing and return nothing, so their whole effect happens inside native code.
     */
    public static native void G();
    public static native boolean GT();
    public static native void H(int value);

    public static native void L();

    public static native int P();

    public static native void S(int value);

    public static native int SBC();

    /**
     * T is the only method here that takes an object, and its FragmentActivity is a local
     * reference for the duration of the call.
     */
    public static native void T(FragmentActivity activity);

    public static native void TG(boolean value);

    public static native void V(int value);

    public static native void Z(int value);
}
