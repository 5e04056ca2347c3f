/*
 * Declares static native methods taking booleans or ints, plus F for a FragmentActivity. P is the
 * only one that returns a value.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class Q {
    /**
     * A through D share one shape, a single boolean argument and no result.
     */
    public static native void A(boolean value);

    public static native void B(boolean value);

    public static native void C(boolean value);

    public static native void D(boolean value);

    public static native void F(FragmentActivity activity);

    public static native void H(int value);

    public static native int P();

    public static native void S(int value);

    public static native void V(int value);
}
