/*
 * libNative: the stored settings. Each getter and its setter share one key of the preference file,
 * also where they sit in different classes (C.H writes what D.H reads, x.T(b) the switch T.x()).
 * The defaults are what a fresh install needs.
 */
#include <stdio.h>
#include <time.h>

#include "native.h"

#define WHITE ((jint) 0xFFFFFFFF)
#define BLACK ((jint) 0xFF000000)
/* a stored percentage, as the seek bars show it (alphas run 7..100, opacity and logo size 5..100) */
#define FULL 100
/* offset from the edges, in seek-bar steps (scaled by image width / 750 when drawn) */
#define OFFSET 10

/* --- the stamps' switches: getters in T, setters in the stamp's class --- */

GET_BOOL(T, D, "date_stamp_on", JNI_FALSE)
SET_BOOL(D, T, "date_stamp_on")
GET_BOOL(T, L, "location_stamp_on", JNI_FALSE)
SET_BOOL(L, T, "location_stamp_on")
GET_BOOL(T, S, "signature_stamp_on", JNI_FALSE)
SET_BOOL(S, T, "signature_stamp_on")
GET_BOOL(T, W, "watermark_on", JNI_FALSE)
SET_BOOL(W, T, "watermark_on")
/* the "stamp added" toast */
GET_BOOL(T, N, "stamp_toast_on", JNI_FALSE)
SET_BOOL(N, T, "stamp_toast_on")

/* the first run turns the date stamp and the toast on (AutoStamperActivity) and marks itself done */
GET_BOOL(L, B, "first_run_done", JNI_FALSE)
JNIEXPORT void JNICALL NAME(L, A)(JNIEnv *env, jclass c)
{
    put_bool(env, "first_run_done", JNI_TRUE);
}

/* --- date and time --- */

/* 0 the photo's own date, 1 a custom date, 2 the current date */
GET_INT(P, Q, "date_source", 0)
SET_INT(P, D, "date_source")

/* the custom date, "d/M/yyyy h:m:s AM" as DateTimeFragment writes it; until one is set, now */
JNIEXPORT jstring JNICALL NAME(S, M)(JNIEnv *env, jclass c)
{
    char now[96];
    time_t t = time(NULL);
    struct tm tm;
    localtime_r(&t, &tm);
    int hour = tm.tm_hour % 12;
    snprintf(now, sizeof now, "%d/%d/%d %d:%d:%d %s", tm.tm_mday, tm.tm_mon + 1, tm.tm_year + 1900,
            hour == 0 ? 12 : hour, tm.tm_min, tm.tm_sec, tm.tm_hour < 12 ? "AM" : "PM");
    return get_str(env, "custom_date", now);
}
SET_STR(S, D, "custom_date")

/* index into R.array.datetime_arry */
GET_INT(D, A, "date_format", 0)
SET_INT(D, Z, "date_format")

/* the format mode: exactly one of Normal (N), Vertical (V), Horizontal (H) is on */
GET_BOOL(N, GT, "format_normal", JNI_TRUE)
SET_BOOL(N, TG, "format_normal")
GET_BOOL(V, GT, "format_vertical", JNI_FALSE)
SET_BOOL(V, TG, "format_vertical")
GET_BOOL(H, GT, "format_horizontal", JNI_FALSE)
SET_BOOL(H, TG, "format_horizontal")
/* the Vertical/Horizontal pattern */
GET_STR(C, GSS, "custom_format", "")
SET_STR(C, SS, "custom_format")

/* --- fonts: size index 0..26 (shown +3), font file (null: the bundled default), list position --- */

GET_INT(T, A, KEY_DATE_FONT_SIZE, DEFAULT_FONT_SIZE)
SET_INT(T, Z, KEY_DATE_FONT_SIZE)
GET_INT(L, S, KEY_LOCATION_FONT_SIZE, DEFAULT_FONT_SIZE)
SET_INT(L, Z, KEY_LOCATION_FONT_SIZE)
GET_INT(U, S, KEY_SIGNATURE_FONT_SIZE, DEFAULT_FONT_SIZE)
SET_INT(U, Z, KEY_SIGNATURE_FONT_SIZE)

GET_STR(F, A, "date_font", NULL)
SET_STR(F, Z, "date_font")
GET_STR(F, F, "location_font", NULL)
SET_STR(F, S, "location_font")
GET_STR(X, S, "signature_font", NULL)
SET_STR(X, Z, "signature_font")

GET_INT(F, DP, "date_font_style", 0)
SET_INT(F, SDP, "date_font_style")
GET_INT(F, FLP, "location_font_style", 0)
SET_INT(F, SLP, "location_font_style")
GET_INT(X, FSP, "signature_font_style", 0)
SET_INT(X, SP, "signature_font_style")

/* --- texts --- */

/* "Not Set" is LocationFormatFragment's marker for no custom location */
GET_STR(F, G, "location_text", "Not Set")
SET_STR(F, L, "location_text")
GET_STR(F, H, "signature_text", "Your Name")
SET_STR(F, P, "signature_text")
/* the chosen row of the signature list */
GET_INT(I, P, "signature_row", 0)
SET_INT(I, S, "signature_row")

/*
 * --- colours: text, background, shadow of each text stamp ---
 * colour (ARGB), swatch position in the palette, alpha %. Text is white (swatch 0 of demo_colors),
 * the background none (swatch 0 of the background palette), the shadow black (swatch 1).
 */

GET_INT(C, A, "date_color", WHITE)
SET_INT(C, Z, "date_color")
GET_INT(D, CP, "date_color_swatch", 0)
SET_INT(D, SP, "date_color_swatch")
GET_INT(D, CA, "date_color_alpha", FULL)
SET_INT(D, SA, "date_color_alpha")
GET_INT(C, DBC, "date_background", 0)
SET_INT(D, DBC, "date_background")
GET_INT(D, DBCP, "date_background_swatch", 0)
SET_INT(D, SDBCP, "date_background_swatch")
GET_INT(D, DBCA, "date_background_alpha", FULL)
SET_INT(D, SDBCA, "date_background_alpha")
GET_BOOL(D, DBST, "date_shadow_on", JNI_FALSE)
SET_BOOL(D, SDBST, "date_shadow_on")
GET_INT(D, GSC, "date_shadow", BLACK)
SET_INT(D, SC, "date_shadow")
GET_INT(D, GSCP, "date_shadow_swatch", 1)
SET_INT(D, SCP, "date_shadow_swatch")
GET_INT(D, GSCA, "date_shadow_alpha", FULL)
SET_INT(D, SCA, "date_shadow_alpha")

GET_INT(G, A, "location_color", WHITE)
SET_INT(G, Z, "location_color")
GET_INT(L, CP, "location_color_swatch", 0)
SET_INT(L, SP, "location_color_swatch")
GET_INT(L, CA, "location_color_alpha", FULL)
SET_INT(L, SA, "location_color_alpha")
GET_INT(G, LBC, "location_background", 0)
SET_INT(L, LBC, "location_background")
GET_INT(L, LBCP, "location_background_swatch", 0)
SET_INT(L, SLBCP, "location_background_swatch")
GET_INT(L, LBCA, "location_background_alpha", FULL)
SET_INT(L, SLBCA, "location_background_alpha")
GET_BOOL(L, LBST, "location_shadow_on", JNI_FALSE)
SET_BOOL(L, SLBST, "location_shadow_on")
GET_INT(L, GSC, "location_shadow", BLACK)
SET_INT(L, SC, "location_shadow")
GET_INT(L, GSCP, "location_shadow_swatch", 1)
SET_INT(L, SCP, "location_shadow_swatch")
GET_INT(L, GSCA, "location_shadow_alpha", FULL)
SET_INT(L, SCA, "location_shadow_alpha")

GET_INT(V, A, "signature_color", WHITE)
SET_INT(V, Z, "signature_color")
GET_INT(S, CP, "signature_color_swatch", 0)
SET_INT(S, SP, "signature_color_swatch")
GET_INT(S, CA, "signature_color_alpha", FULL)
SET_INT(S, SA, "signature_color_alpha")
GET_INT(V, SBC, "signature_background", 0)
SET_INT(S, SSBC, "signature_background")
GET_INT(S, SBCP, "signature_background_swatch", 0)
SET_INT(S, SSBCP, "signature_background_swatch")
GET_INT(S, SBCA, "signature_background_alpha", FULL)
SET_INT(S, SSBCA, "signature_background_alpha")
GET_BOOL(S, SBST, "signature_shadow_on", JNI_FALSE)
SET_BOOL(S, SSBCST, "signature_shadow_on")
GET_INT(S, GSC, "signature_shadow", BLACK)
SET_INT(S, SC, "signature_shadow")
GET_INT(S, GSCP, "signature_shadow_swatch", 1)
SET_INT(S, SCP, "signature_shadow_swatch")
GET_INT(S, GSCA, "signature_shadow_alpha", FULL)
SET_INT(S, SCA, "signature_shadow_alpha")

/*
 * --- where each stamp sits (StampPositionFragment.savePostion writes all twelve) ---
 * position 0..7: 0 top-left H, 1 top-right H, 2 top-right V, 3 bottom-right V, 4 bottom-right H,
 * 5 bottom-left H, 6 bottom-left V, 7 top-left V; one corner each so that they don't overlap.
 */

GET_INT(D, P, "date_position", 4)
SET_INT(D, S, "date_position")
GET_INT(D, H, "date_offset_h", OFFSET)
SET_INT(C, H, "date_offset_h")
GET_INT(D, V, "date_offset_v", OFFSET)
SET_INT(C, V, "date_offset_v")

GET_INT(K, P, "location_position", 5)
SET_INT(K, S, "location_position")
GET_INT(L, H, "location_offset_h", OFFSET)
SET_INT(K, H, "location_offset_h")
GET_INT(L, V, "location_offset_v", OFFSET)
SET_INT(K, V, "location_offset_v")

GET_INT(Q, P, "signature_position", 0)
SET_INT(Q, S, "signature_position")
GET_INT(S, H, "signature_offset_h", OFFSET)
SET_INT(Q, H, "signature_offset_h")
GET_INT(S, V, "signature_offset_v", OFFSET)
SET_INT(Q, V, "signature_offset_v")

GET_INT(V, P, "watermark_position", 1)
SET_INT(V, S, "watermark_position")
GET_INT(W, H, "watermark_offset_h", OFFSET)
SET_INT(V, H, "watermark_offset_h")
GET_INT(W, V, "watermark_offset_v", OFFSET)
SET_INT(V, V, "watermark_offset_v")

/* --- the watermark --- */

/* the chosen logo, file "logo" + id (1..8) in filesDir */
GET_INT(W, P, "watermark_logo", 1)
SET_INT(W, S, "watermark_logo")
/* the slot the last upload went to; the next goes to the one after */
GET_INT(W, A, "watermark_last_slot", 0)
SET_INT(W, Z, "watermark_last_slot")
GET_INT(Y, P, "watermark_opacity", FULL)
SET_INT(Y, S, "watermark_opacity")
/* % of the screen's short side */
GET_INT(X, L, "watermark_logo_size", 30)
SET_INT(X, P, "watermark_logo_size")

/* --- the app --- */

/* 0 writes a new file, 1 overwrites the original */
GET_INT(S, Q, "save_mode", 0)
SET_INT(S, P, "save_mode")
/* the screen in px, written by HomeFragment; stamps are scaled by it, so never 0 */
GET_INT(Y, H, "screen_height", 1920)
SET_INT(X, H, "screen_height")
GET_INT(Y, W, "screen_width", 1080)
SET_INT(X, W, "screen_width")
/* the SD card's document tree granted by the user */
GET_STR(P, G, "sd_tree_uri", NULL)
SET_STR(P, S, "sd_tree_uri")
GET_BOOL(U, H, "sd_prompt_done", JNI_FALSE)
SET_BOOL(U, V, "sd_prompt_done")

/* set once before the location format screen first opens (LocationFragment) */
GET_BOOL(Y, A, "location_format_opened", JNI_FALSE)
SET_BOOL(J, Z, "location_format_opened")
/* the location format screen's discard choice */
SET_BOOL(L, R, "location_discard")

/* after the automatic rate dialog (HomeFragment); the result is not used */
JNIEXPORT jint JNICALL NAME(S, R)(JNIEnv *env, jclass c, jboolean v)
{
    put_bool(env, "rate_prompt", v);
    return 0;
}

/* --- the last tapped push notification (OneSignalNotificationOpenedHandler, HomeFragment) --- */

GET_BOOL(I, N, "notification_pending", JNI_FALSE)
SET_BOOL(N, I, "notification_pending")
GET_STR(M, N, "notification_title", "")
SET_STR(N, M, "notification_title")
GET_STR(N, G, "notification_type", "")
SET_STR(N, S, "notification_type")
GET_STR(N, Z, "offer_id", "")
SET_STR(N, A, "offer_id")
/* "yyyy-MM-dd HH:mm:ss" */
GET_STR(N, E, "offer_expiry", "")
SET_STR(N, F, "offer_expiry")

/* the offer banner may show unless the flag is set; every caller clears it (O.G(false)) */
JNIEXPORT jboolean JNICALL NAME(O, H)(JNIEnv *env, jclass c)
{
    return !get_bool(env, "offer_banner_off", JNI_FALSE);
}
SET_BOOL(O, G, "offer_banner_off")
/* set by OfferActivity, true once the offer is past its expiry */
SET_BOOL(O, S, "offer_expired")
/* the OneSignal user id */
SET_STR(O, I, "onesignal_user_id")
