/*
 * Declares static native methods taking a String, a FragmentActivity, a boolean or an int, with H
 * and S as the only ones returning values.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class U {
    public static native void C(String text);

    public static native void F(FragmentActivity activity);
    public static native boolean H();
    public static native int S();
    public static native void V(boolean writeable);
    public static native void Z(int max);
}
