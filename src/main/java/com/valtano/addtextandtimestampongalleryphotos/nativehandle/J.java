/*
 * Declares static native methods: a boolean query, an int query, a boolean setter shape and F,
 * which passes a FragmentActivity.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class J {
    public static native boolean A();

    public static native void F(FragmentActivity activity);

    public static native int O();

    public static native void Z(boolean b);
}
