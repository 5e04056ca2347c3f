/*
 * Declares static native methods with no Java bodies, each bound to native code by its JNI name.
 * Because no method is overloaded, the short mangled name is used: B maps to
 * Java_com_valtano_addtextandtimestampongalleryphotos_nativehandle_A_B. Renaming the package,
 * class or method therefore breaks linking unless the natives are registered explicitly.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class A {
    public static native void B(boolean value);

    public static native int I();

    /**
     * The Context, FragmentActivity and Activity arguments reach native code as local references
     * that lapse when the call returns, so native code must take a global reference to keep one.
     */
    public static native void V(Context ctx);

    public static native void VHP(FragmentActivity act, String s);

    public static native void callInappVerification(Activity activity, int count);
}
