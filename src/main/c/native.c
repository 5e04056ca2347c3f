/*
 * libNative: the bodies of the static natives in nativehandle.A..Z and of AK.storeDataApplication.
 *
 * Every setting lives in one SharedPreferences file of the app (PREFS_NAME), reached through JNI.
 * The Context is the running Application (ActivityThread.currentApplication()), or else the one
 * A.V / AK.storeDataApplication handed over last.
 *
 * This file: the Context, the JNI call helpers, the preference reads and writes, A and AK.
 * settings.c holds the stored settings, navigation.c the row taps that open a screen.
 * A failed lookup or a Java exception never reaches the caller: it is cleared and the helper
 * gives its default.
 */
#include <stdarg.h>

#include "native.h"

#define PREFS_NAME "app_native_settings"

/* premium level, 0 = free; only a verified purchase raises it */
#define KEY_PREMIUM "premium_level"
/* ads are shown until a purchase is verified */
#define KEY_ADS "ads_enabled"

static jobject g_context;

int failed(JNIEnv *env)
{
    if (!(*env)->ExceptionCheck(env)) return 0;
    (*env)->ExceptionClear(env);
    return 1;
}

jstring str(JNIEnv *env, const char *s)
{
    jstring r = (*env)->NewStringUTF(env, s);
    return failed(env) ? NULL : r;
}

/* the method on obj's class (private ones too), or NULL with nothing pending */
static jmethodID method(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
    if (obj == NULL) return NULL;
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    return failed(env) ? NULL : m;
}

jobject call_obj(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject r = (*env)->CallObjectMethodV(env, obj, m, args);
    va_end(args);
    return failed(env) ? NULL : r;
}

jint call_int(JNIEnv *env, jint def, jobject obj, const char *name, const char *sig, ...)
{
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return def;
    va_list args;
    va_start(args, sig);
    jint r = (*env)->CallIntMethodV(env, obj, m, args);
    va_end(args);
    return failed(env) ? def : r;
}

jboolean call_bool(JNIEnv *env, jboolean def, jobject obj, const char *name, const char *sig, ...)
{
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return def;
    va_list args;
    va_start(args, sig);
    jboolean r = (*env)->CallBooleanMethodV(env, obj, m, args);
    va_end(args);
    return failed(env) ? def : r;
}

void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    jmethodID m = method(env, obj, name, sig);
    if (m == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, m, args);
    va_end(args);
    failed(env);
}

/* cls is found through the class loader of the native method's class, i.e. the app's */
jobject call_static_obj(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
    jclass c = (*env)->FindClass(env, cls);
    if (failed(env) || c == NULL) return NULL;
    jobject r = NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, c, name, sig);
    if (!failed(env) && m != NULL) {
        va_list args;
        va_start(args, sig);
        r = (*env)->CallStaticObjectMethodV(env, c, m, args);
        va_end(args);
        if (failed(env)) r = NULL;
    }
    (*env)->DeleteLocalRef(env, c);
    return r;
}

jobject new_obj(JNIEnv *env, const char *cls, const char *sig, ...)
{
    jclass c = (*env)->FindClass(env, cls);
    if (failed(env) || c == NULL) return NULL;
    jobject r = NULL;
    jmethodID m = (*env)->GetMethodID(env, c, "<init>", sig);
    if (!failed(env) && m != NULL) {
        va_list args;
        va_start(args, sig);
        r = (*env)->NewObjectV(env, c, m, args);
        va_end(args);
        if (failed(env)) r = NULL;
    }
    (*env)->DeleteLocalRef(env, c);
    return r;
}

/* --- the Context --- */

void set_context(JNIEnv *env, jobject ctx)
{
    if (ctx == NULL) return;
    jobject app = call_obj(env, ctx, "getApplicationContext", "()Landroid/content/Context;");
    if (app == NULL) app = ctx;
    if (g_context != NULL && (*env)->IsSameObject(env, g_context, app)) return;
    if (g_context != NULL) (*env)->DeleteGlobalRef(env, g_context);
    g_context = (*env)->NewGlobalRef(env, app);
}

/* the running Application when there is one (a host that restarts the app in the same process
 * gives a new one), else the Context handed over last */
static jobject context(JNIEnv *env)
{
    jobject app = call_static_obj(env, "android/app/ActivityThread", "currentApplication",
            "()Landroid/app/Application;");
    if (app != NULL) set_context(env, app);
    return g_context;
}

static jobject prefs(JNIEnv *env)
{
    return call_obj(env, context(env), "getSharedPreferences",
            "(Ljava/lang/String;I)Landroid/content/SharedPreferences;", str(env, PREFS_NAME), 0);
}

/* --- reads; a missing value, no Context yet or a value of another type give def --- */

jint get_int(JNIEnv *env, const char *key, jint def)
{
    return call_int(env, def, prefs(env), "getInt", "(Ljava/lang/String;I)I", str(env, key), def);
}

jboolean get_bool(JNIEnv *env, const char *key, jboolean def)
{
    return call_bool(env, def, prefs(env), "getBoolean", "(Ljava/lang/String;Z)Z", str(env, key), def);
}

/* def may be NULL: then an absent value reads as null */
jstring get_str(JNIEnv *env, const char *key, const char *def)
{
    jstring d = def == NULL ? NULL : str(env, def);
    jobject v = call_obj(env, prefs(env), "getString",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", str(env, key), d);
    return v != NULL ? (jstring) v : d;
}

/* --- writes: edit().putX(key, v).apply(); a null String removes the value --- */

#define EDITOR "Landroid/content/SharedPreferences$Editor;"

static jobject edit(JNIEnv *env)
{
    return call_obj(env, prefs(env), "edit", "()" EDITOR);
}

void put_int(JNIEnv *env, const char *key, jint value)
{
    jobject e = edit(env);
    call_obj(env, e, "putInt", "(Ljava/lang/String;I)" EDITOR, str(env, key), value);
    call_void(env, e, "apply", "()V");
}

void put_bool(JNIEnv *env, const char *key, jboolean value)
{
    jobject e = edit(env);
    call_obj(env, e, "putBoolean", "(Ljava/lang/String;Z)" EDITOR, str(env, key), value);
    call_void(env, e, "apply", "()V");
}

void put_str(JNIEnv *env, const char *key, jstring value)
{
    jobject e = edit(env);
    call_obj(env, e, "putString", "(Ljava/lang/String;Ljava/lang/String;)" EDITOR, str(env, key), value);
    call_void(env, e, "apply", "()V");
}

/* A: the Context hand-over and the purchase record */

JNIEXPORT void JNICALL NAME(A, V)(JNIEnv *env, jclass c, jobject ctx)
{
    set_context(env, ctx);
}

/* a verified purchase: count is 1 or 2 (AutoStamperActivity, OfferActivity); the level keeps the highest */
JNIEXPORT void JNICALL NAME(A, callInappVerification)(JNIEnv *env, jclass c, jobject activity, jint count)
{
    set_context(env, activity);
    jint level = count > 1 ? count : 1;
    if (level > get_int(env, KEY_PREMIUM, 0)) put_int(env, KEY_PREMIUM, level);
    put_bool(env, KEY_ADS, JNI_FALSE);
}

GET_INT(J, O, KEY_PREMIUM, 0)
GET_BOOL(F, O, KEY_ADS, JNI_TRUE)

/* the drawer label: "Remove ads" once a purchase is verified, "Get premium" before */
JNIEXPORT jboolean JNICALL NAME(I, D)(JNIEnv *env, jclass c)
{
    return get_int(env, KEY_PREMIUM, 0) != 0;
}

/* AK.storeDataApplication: hands over the Context and names AK's preference file */
JNIEXPORT void JNICALL
Java_com_valtano_addtextandtimestampongalleryphotos_utilitis_AK_storeDataApplication(JNIEnv *env, jobject thiz, jobject ctx)
{
    set_context(env, ctx);
    jclass c = (*env)->GetObjectClass(env, thiz);
    jfieldID f = (*env)->GetFieldID(env, c, "mHiddenTessla", "Ljava/lang/String;");
    if (failed(env) || f == NULL) return;
    (*env)->SetObjectField(env, thiz, f, str(env, PREFS_NAME));
}
