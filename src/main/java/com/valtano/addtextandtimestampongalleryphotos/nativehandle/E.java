/*
 * Declares three static native methods: a boolean query, a call taking a FragmentActivity and a
 * call taking a boolean, all implemented through JNI.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class E {
    public static native boolean A();
    public static native void F(FragmentActivity activity);

    public static native void Z(boolean readable);
}
