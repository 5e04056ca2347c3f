/*
 * Declares static native methods whose names and signatures largely mirror those in D, such as C0
 * to C4, S0 to S4, GSC and F(boolean, FragmentActivity). Each still binds to its own symbol, for
 * example Java_com_valtano_addtextandtimestampongalleryphotos_nativehandle_L_C0, so the native
 * implementations for L and D are separate. The class has no fields, and every value lives on the
 * native side.
 */
package com.valtano.addtextandtimestampongalleryphotos.nativehandle;

import androidx.fragment.app.FragmentActivity;

public class L {
    /**
     * A takes nothing and returns nothing, so a call has no effect visible from Java.
     */
    public static native void A();
    public static native boolean B();
    public static native int C0();
    public static native int C1();
    public static native int C2();

    public static native int C3();

    public static native int C4();

    public static native int CA();

    public static native int CP();

    /**
     * F is the only method here that takes an object, and its FragmentActivity is a local
     * reference inside the native call.
     */
    public static native void F(boolean save, FragmentActivity act);

    public static native int GSC();

    public static native int GSCA();

    public static native int GSCP();

    public static native int H();

    /**
     * LBC takes an int while LBCA and LBCP return ints, mirroring DBC, DBCA and DBCP in D.
     */
    public static native void LBC(int val);

    public static native int LBCA();

    public static native int LBCP();
    public static native boolean LBST();

    public static native void R(boolean editable);

    public static native int S();

    public static native void S0(int val);

    public static native void S1(int newTotal);

    public static native void S2(int value);

    public static native void S3(int total);

    public static native void S4(int count);

    public static native void SA(int value);

    public static native void SC(int current);

    public static native void SCA(int value);

    public static native void SCP(int oldTotal);

    public static native void SLBCA(int value);

    public static native void SLBCP(int value);

    public static native void SLBST(boolean b);

    public static native void SP(int txt);

    public static native void T(boolean watermark);

    public static native int V();

    public static native void Z(int value);
}
