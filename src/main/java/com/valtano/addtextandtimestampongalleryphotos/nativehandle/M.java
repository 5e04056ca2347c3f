/*
 * Declares static native methods with no arguments or a FragmentActivity argument, returning
 * nothing, a String or a boolean.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class M {
    public static native void D();
    public static native void F(FragmentActivity activity);
    public static native String N();
    public static native boolean S();
}
