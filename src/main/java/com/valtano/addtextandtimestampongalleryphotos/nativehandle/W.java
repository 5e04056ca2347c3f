/*
 * Declares static native methods exchanging ints with native code, plus F, G and L, which pass a
 * FragmentActivity.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class W {
    public static native int A();

    /**
     * F combines a boolean with the activity, while G and L pass the activity alone.
     */
    public static native void F(boolean paidStatus, FragmentActivity act);
    public static native void G(FragmentActivity activity);

    public static native int H();

    public static native void L(FragmentActivity activity);

    public static native int P();

    public static native void S(int dataLength);

    public static native void T(boolean adInProgress);

    public static native int V();

    public static native void Z(int size);
}
