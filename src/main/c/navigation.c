/*
 * libNative: the row taps that open a screen. Each runs the transaction of the fragments' own
 * (uncalled) helpers, e.g. DateTimeFragment.callFragmentStamp:
 *   act.getSupportFragmentManager().beginTransaction()
 *      .setCustomAnimations(anim.enter, anim.exit, anim.pop_enter, anim.pop_exit)
 *      .replace(id.frame_container, fragment, tag).addToBackStack(null).commit()
 * with the R ids looked up by name at run time. A failed step (e.g. commit after the activity saved
 * its state) is cleared and nothing opens, as the helpers' try/catch does.
 */
#include "native.h"

#define FRAGMENT "com/valtano/addtextandtimestampongalleryphotos/fragment/"
#define MODEL "com/valtano/addtextandtimestampongalleryphotos/model/SingleItemListModel"
#define TRANSACTION "Landroidx/fragment/app/FragmentTransaction;"
#define ACTIVITY "Landroidx/fragment/app/FragmentActivity;"

/* act.getResources().getIdentifier(name, type, act.getPackageName()); 0 when there is none */
static jint res_id(JNIEnv *env, jobject act, const char *name, const char *type)
{
    jobject res = call_obj(env, act, "getResources", "()Landroid/content/res/Resources;");
    jobject pkg = call_obj(env, act, "getPackageName", "()Ljava/lang/String;");
    return call_int(env, 0, res, "getIdentifier",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I", str(env, name), str(env, type), pkg);
}

static void show(JNIEnv *env, jobject act, jobject fragment, const char *tag)
{
    if (fragment == NULL) return;
    jobject fm = call_obj(env, act, "getSupportFragmentManager", "()Landroidx/fragment/app/FragmentManager;");
    jobject ft = call_obj(env, fm, "beginTransaction", "()" TRANSACTION);
    if (ft == NULL) return;
    call_obj(env, ft, "setCustomAnimations", "(IIII)" TRANSACTION,
            res_id(env, act, "enter", "anim"), res_id(env, act, "exit", "anim"),
            res_id(env, act, "pop_enter", "anim"), res_id(env, act, "pop_exit", "anim"));
    call_obj(env, ft, "replace", "(ILandroidx/fragment/app/Fragment;Ljava/lang/String;)" TRANSACTION,
            res_id(env, act, "frame_container", "id"), fragment, str(env, tag));
    call_obj(env, ft, "addToBackStack", "(Ljava/lang/String;)" TRANSACTION, (jstring) NULL);
    call_int(env, 0, ft, "commit", "()I");
}

/* the fragment now in frame_container */
static jobject current(JNIEnv *env, jobject act)
{
    jobject fm = call_obj(env, act, "getSupportFragmentManager", "()Landroidx/fragment/app/FragmentManager;");
    return call_obj(env, fm, "findFragmentById", "(I)Landroidx/fragment/app/Fragment;",
            res_id(env, act, "frame_container", "id"));
}

/* StampColorPlatteFragment.newInstance(section): 0 date, 1 location, 2 signature text colour */
static void color_platte(JNIEnv *env, jobject act, jint section)
{
    show(env, act, call_static_obj(env, FRAGMENT "StampColorPlatteFragment", "newInstance",
            "(I)L" FRAGMENT "StampColorPlatteFragment;", section), "StampColorPlatteFragment");
}

/* StampPositionFragment.newInstance(stamp, preview): 0 date, 1 location, 2 signature, 3 watermark */
static void stamp_position(JNIEnv *env, jobject act, jint stamp, jboolean preview)
{
    show(env, act, call_static_obj(env, FRAGMENT "StampPositionFragment", "newInstance",
            "(IZ)L" FRAGMENT "StampPositionFragment;", stamp, preview), "StampPositionFragment");
}

/* SingleItemListFragment.newInstance(list, type, section); type "1" font size, "2" font style */
static void item_list(JNIEnv *env, jobject act, jobject list, const char *type, jint section)
{
    if (list == NULL) return;
    show(env, act, call_static_obj(env, FRAGMENT "SingleItemListFragment", "newInstance",
            "(Ljava/util/ArrayList;Ljava/lang/String;I)L" FRAGMENT "SingleItemListFragment;",
            list, str(env, type), section), "SingleItemListFragment");
}

/* the font-size list, as the fragments' setItemDataList("1") builds it: 27 rows, the stored one selected */
static void font_size(JNIEnv *env, jobject act, const char *key, jint section)
{
    jint selected = get_int(env, key, DEFAULT_FONT_SIZE);
    jobject list = new_obj(env, "java/util/ArrayList", "()V");
    jobject name = call_obj(env, act, "getString", "(I)Ljava/lang/String;", res_id(env, act, "app_name", "string"));
    for (jint i = 0; list != NULL && i < 27; i++) {
        jobject item = new_obj(env, MODEL, "(Ljava/lang/String;Z)V", name, (jboolean) (i == selected));
        if (item == NULL) return;
        call_bool(env, JNI_FALSE, list, "add", "(Ljava/lang/Object;)Z", item);
        (*env)->DeleteLocalRef(env, item);
    }
    item_list(env, act, list, "1", section);
}

/* the font-style list: SingleItemListFragment fills it from its font cache */
static void font_style(JNIEnv *env, jobject act, jint section)
{
    item_list(env, act, new_obj(env, "java/util/ArrayList", "()V"), "2", section);
}

/* text colour rows */

JNIEXPORT void JNICALL NAME(C, D)(JNIEnv *env, jclass c, jobject act) { color_platte(env, act, 0); }
JNIEXPORT void JNICALL NAME(C, L)(JNIEnv *env, jclass c, jobject act) { color_platte(env, act, 1); }
JNIEXPORT void JNICALL NAME(C, S)(JNIEnv *env, jclass c, jobject act) { color_platte(env, act, 2); }

/* stamp position rows; every caller passes preview false */

JNIEXPORT void JNICALL NAME(D, F)(JNIEnv *env, jclass c, jboolean preview, jobject act) { stamp_position(env, act, 0, preview); }
JNIEXPORT void JNICALL NAME(L, F)(JNIEnv *env, jclass c, jboolean preview, jobject act) { stamp_position(env, act, 1, preview); }
JNIEXPORT void JNICALL NAME(S, F)(JNIEnv *env, jclass c, jboolean preview, jobject act) { stamp_position(env, act, 2, preview); }
JNIEXPORT void JNICALL NAME(W, F)(JNIEnv *env, jclass c, jboolean preview, jobject act) { stamp_position(env, act, 3, preview); }

/* font size rows */

JNIEXPORT void JNICALL NAME(P, F)(JNIEnv *env, jclass c, jobject act) { font_size(env, act, KEY_DATE_FONT_SIZE, 0); }
JNIEXPORT void JNICALL NAME(G, F)(JNIEnv *env, jclass c, jobject act) { font_size(env, act, KEY_LOCATION_FONT_SIZE, 1); }
JNIEXPORT void JNICALL NAME(Q, F)(JNIEnv *env, jclass c, jobject act) { font_size(env, act, KEY_SIGNATURE_FONT_SIZE, 2); }

/* font style rows */

JNIEXPORT void JNICALL NAME(J, F)(JNIEnv *env, jclass c, jobject act) { font_style(env, act, 0); }
JNIEXPORT void JNICALL NAME(E, F)(JNIEnv *env, jclass c, jobject act) { font_style(env, act, 1); }
JNIEXPORT void JNICALL NAME(U, F)(JNIEnv *env, jclass c, jobject act) { font_style(env, act, 2); }

/* watermark rows: transparency, logo size */

JNIEXPORT void JNICALL NAME(V, T)(JNIEnv *env, jclass c, jobject act)
{
    show(env, act, new_obj(env, FRAGMENT "WaterMarkStampTransparencyFragment", "()V"), "WaterMarkStampTransparencyFragment");
}

JNIEXPORT void JNICALL NAME(W, L)(JNIEnv *env, jclass c, jobject act)
{
    show(env, act, new_obj(env, FRAGMENT "WaterMarkLogoSizeFragment", "()V"), "WaterMarkLogoSizeFragment");
}

/* the change-logo button: WaterMarkSelectImageFragment's own (private) callFragmentGallery opens the picker */
JNIEXPORT void JNICALL NAME(W, G)(JNIEnv *env, jclass c, jobject act)
{
    call_void(env, current(env, act), "callFragmentGallery", "(" ACTIVITY ")V", act);
}

/*
 * Confirm of a Vertical/Horizontal date format, a premium format: for a free user (J.O() 0)
 * DateTimeMainFragment's own (private) callUpgrade(act, view) offers the upgrade; else its
 * setFormatConfirm(act, view, format) checks it, saves it (mode and C.SS) and leaves.
 */
JNIEXPORT void JNICALL NAME(A, VHP)(JNIEnv *env, jclass c, jobject act, jstring format)
{
    jobject fragment = current(env, act);
    if (NAME(J, O)(env, c) <= 0) {
        call_void(env, fragment, "callUpgrade", "(" ACTIVITY "Landroid/view/View;)V",
                act, call_obj(env, fragment, "getView", "()Landroid/view/View;"));
        return;
    }
    call_void(env, fragment, "setFormatConfirm", "(" ACTIVITY "Landroid/view/View;Ljava/lang/String;)V",
            act, (jobject) NULL, format);
}
