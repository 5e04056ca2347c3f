/*
 * Declares static native methods that trade ints with native code, plus F, which passes a
 * FragmentActivity.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class G {
    public static native int A();
    public static native void F(FragmentActivity activity);

    public static native int LBC();

    public static native void Z(int position);
}
