package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.valtano.addtextandtimestampongalleryphotos.BuildConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.component.VerticalTextView;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.H;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: messages and dialogs, sharing and mail, fonts, the date text of the stamp, the
 * placing of stamps in the preview and the watermark bitmap. The date-text, font and watermark
 * methods do no UI work, so the stamping task may call them off the main thread.
 */
public class CommonFunction {

    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_URL = "market://details?id=";

    /** How DateTimeFragment writes the custom date (S.D) and reads it back. */
    private static final String CUSTOM_DATE_PATTERN = "dd/MM/yyyy hh:mm:ss aa";

    /** Preset used for the original date when a custom layout re-formats it. */
    private static final int FULL_DATE_PRESET = 2;

    /** Offsets are given against an image 750 px wide, as the stamping task draws them. */
    private static final int OFFSET_REFERENCE_WIDTH = 750;

    /** Spinner entries of the date layout screen that stand for no pattern token. */
    private static final List<String> EMPTY_LABELS = Arrays.asList("", "Days", "Date", "Months", "Years", "Times", "CLEAR", "CLEAR ALL");

    public CommonFunction() {
    }

    // ---------------------------------------------------------------- messages and dialogs

    public void showSnackBar(View anchor, String message) {
        if (anchor == null) {
            return;
        }
        Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showSimpleDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Asks for a rating. Rating opens the store page and marks the app rated, so the rate prompt
     * and rate banners stop; "remind me later" starts the launch count for the prompt again.
     */
    public static void showSayThanksDialog(final Context context) {
        final SharePref sharePref = new SharePref(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.rate_app));
        builder.setMessage(context.getString(R.string.cf_rate_message));
        builder.setPositiveButton(context.getString(R.string.cf_rate_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharePref.setBoolean("is_rated", true);
                dialog.dismiss();
                openStorePage(context);
            }
        });
        builder.setNeutralButton(context.getString(R.string.remind_me_later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sharePref.setInteger("rate_count", 0);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + packageName)));
        }
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n"
                + PLAY_STORE_URL + context.getPackageName());
        startActivity(context, Intent.createChooser(intent, context.getString(R.string.nav_share_app)));
    }

    /**
     * Opens the device's mail app with a message to recipient. The app version and the device are
     * added below the body. The callers' float argument is not part of the mail.
     */
    public void reportBug(Context context, String recipient, String subject, String body, float value) {
        String text = body + "\n\n" + context.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME
                + " (" + BuildConfig.VERSION_CODE + ")\n" + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.cf_no_mail_app), Toast.LENGTH_SHORT).show();
        }
    }

    /** False for null, empty and the text "null" that concatenating a null value gives. */
    public boolean validateString(String value) {
        return value != null && !value.isEmpty() && !value.equals("null");
    }

    // ---------------------------------------------------------------- fonts and positions

    public void setTypefacefromassets(Context context, TextView textView, String assetName) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), assetName));
    }

    /**
     * The font saved under fontName: a downloaded file in filesDir/font, else the asset of that
     * name, else the default typeface.
     */
    public Typeface setTypefaceFontStyle(Context context, String fontName) {
        if (fontName == null || fontName.isEmpty()) {
            return Typeface.DEFAULT;
        }
        File file = new File(context.getFilesDir(), "font/" + fontName);
        if (file.exists()) {
            try {
                return Typeface.createFromFile(file);
            } catch (RuntimeException e) {
                // An unreadable download falls back to the asset below.
            }
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    /** Label of stamp position 0 to 7, clockwise from the top left as StampPositionFragment shows them. */
    public String getPosition(Context context, int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.top_left_horizontal);
            case 1:
                return context.getString(R.string.top_right_horizontal);
            case 2:
                return context.getString(R.string.top_right_vertical);
            case 3:
                return context.getString(R.string.bottom_right_vertical);
            case 4:
                return context.getString(R.string.bottom_right_horizontal);
            case 5:
                return context.getString(R.string.bottom_left_horizontal);
            case 6:
                return context.getString(R.string.bottom_left_vertical);
            case 7:
                return context.getString(R.string.top_left_vertical);
            default:
                return "";
        }
    }

    // ---------------------------------------------------------------- date text

    /** The current time in preset format presetIndex of R.array.datetime_arry. */
    public String setDateTimeFormat(Context context, int presetIndex) {
        return format(preset(context, presetIndex), new Date());
    }

    /** The custom date, written as DateTimeFragment stores it, in preset format presetIndex. */
    public String setDateTimeFormatCustom(Context context, int presetIndex, String customDate) {
        return format(preset(context, presetIndex), parseCustomDate(customDate));
    }

    /** The date the picture was taken, in preset format presetIndex. */
    public String setDateTimeFormatCustomExifData(Context context, int presetIndex, Date date) {
        if (date == null) {
            return "";
        }
        return format(preset(context, presetIndex), date);
    }

    /**
     * Re-formats dateText, the original date written in the full preset (index 2), with the
     * custom layout pattern.
     */
    public String setDateTimeFormatCustomOriginal(Context context, String pattern, String dateText) {
        String fullPattern = preset(context, FULL_DATE_PRESET);
        if (fullPattern == null || dateText == null) {
            return "";
        }
        try {
            return format(pattern, new SimpleDateFormat(fullPattern, Locale.getDefault()).parse(dateText));
        } catch (ParseException | IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * The current time in the given layout token, whole layout pattern or spinner label of the
     * date layout screen. Labels and tokens that stand for nothing give "".
     */
    public String setdate(Context context, String patternOrLabel) {
        if (patternOrLabel == null) {
            return "";
        }
        String pattern = patternOrLabel.contains("(") || EMPTY_LABELS.contains(patternOrLabel)
                ? getFormat(patternOrLabel) : patternOrLabel;
        return format(pattern, new Date());
    }

    /** The custom date in the given layout pattern. */
    public String desireDate(String pattern) {
        return format(pattern, parseCustomDate(S.M()));
    }

    /**
     * Pattern token of a spinner label of the date layout screen, e.g. "date(05)" gives "dd" and
     * "SPACE" gives " ". Headers and the clear entries give "".
     */
    public String getFormat(String label) {
        if (label == null) {
            return "";
        }
        int bracket = label.indexOf('(');
        if (bracket >= 0) {
            String name = label.substring(0, bracket).trim();
            switch (name) {
                case "E":
                case "EEEE":
                case "MM":
                case "MMM":
                case "MMMM":
                case "yy":
                case "yyyy":
                case "a":
                    return name;
                case "date":
                    return "dd";
                case "Hour":
                    return "HH";
                case "hour":
                    return "hh";
                case "Minute":
                    return "mm";
                case "second":
                    return "ss";
                default:
                    return "";
            }
        }
        if (label.equals("SPACE")) {
            return " ";
        }
        return EMPTY_LABELS.contains(label) ? "" : label;
    }

    public String getDate(long millis, String pattern) {
        return format(pattern, new Date(millis));
    }

    /**
     * Text of the vertical (several-line) layout: each line without leading or trailing spaces,
     * blank lines left out. The stamp is turned for its position when it is drawn.
     */
    public String stringWithTextNoSpace(int position, String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(trimmed);
            }
        }
        return sb.toString();
    }

    public String setupSpacingText(Context context, int position, String text) {
        return stringWithTextNoSpace(position, text);
    }

    /**
     * Shows the date stamp text for date source 0 (original; no picture here, so now), 1 (custom)
     * or 2 (current) in the active layout mode. With no mode set the text stays.
     */
    public void setDateText(int source, TextView textView, Context context) {
        String text = stampDateText(source, context);
        if (text != null) {
            textView.setText(text);
        }
    }

    public void setDate_VerticalText(int source, VerticalTextView textView, Context context) {
        setDateText(source, textView, context);
    }

    private String stampDateText(int source, Context context) {
        boolean custom = source == 1;
        if (N.GT()) {
            return custom ? setDateTimeFormatCustom(context, D.A(), S.M()) : setDateTimeFormat(context, D.A());
        } else if (V.GT()) {
            return stringWithTextNoSpace(D.P(), custom ? desireDate(C.GSS()) : setdate(context, C.GSS()));
        } else if (H.GT()) {
            return custom ? desireDate(C.GSS()) : setdate(context, C.GSS());
        }
        return null;
    }

    private String preset(Context context, int index) {
        String[] presets = context.getResources().getStringArray(R.array.datetime_arry);
        return index >= 0 && index < presets.length ? presets[index] : null;
    }

    /** The custom date string, or now when it is missing or cannot be read. */
    private Date parseCustomDate(String customDate) {
        if (customDate != null) {
            try {
                return new SimpleDateFormat(CUSTOM_DATE_PATTERN, Locale.getDefault()).parse(customDate);
            } catch (ParseException e) {
                // Falls through to the current time.
            }
        }
        return new Date();
    }

    /** Formats date with pattern, where the saved token "SPACE" stands for a space. */
    private String format(String pattern, Date date) {
        if (pattern == null || pattern.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern.replace("SPACE", " "), Locale.getDefault()).format(date);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- stamp preview layout

    /**
     * Places a text stamp in the preview. Positions 0, 1, 4 and 5 show the horizontal view;
     * 2 and 3 show the vertical view reading downwards on the right, 6 and 7 reading upwards on the
     * left, sized from the horizontal view's measured width and height.
     */
    public void setTextLayoutParams(int position, int horizontalOffset, int verticalOffset, TextView horizontalView,
                                    VerticalTextView verticalView, int width, int height) {
        boolean vertical = isVertical(position);
        TextView shown = vertical ? verticalView : horizontalView;
        TextView hidden = vertical ? horizontalView : verticalView;
        RelativeLayout.LayoutParams params = vertical && width > 0 && height > 0
                ? new RelativeLayout.LayoutParams(height, width)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeAtCorner(params, position, horizontalOffset, verticalOffset, shown);
        if (vertical) {
            verticalView.setDirection(position < 4 ? VerticalTextView.ORIENTATION_UP_TO_DOWN
                    : VerticalTextView.ORIENTATION_DOWN_TO_UP, 0, 0, 0, 0);
        }
        shown.setLayoutParams(params);
        shown.setVisibility(View.VISIBLE);
        hidden.setVisibility(View.GONE);
    }

    /** Places the watermark at its corner, turned like the stamp: 90 on the right, 270 on the left. */
    public void setWatermarkLayoutParams(int position, int horizontalOffset, int verticalOffset, ImageView imageView) {
        ViewGroup.LayoutParams old = imageView.getLayoutParams();
        RelativeLayout.LayoutParams params = old != null
                ? new RelativeLayout.LayoutParams(old.width, old.height)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeAtCorner(params, position, horizontalOffset, verticalOffset, imageView);
        imageView.setLayoutParams(params);
        imageView.setRotation(!isVertical(position) ? 0 : position < 4 ? 90 : 270);
    }

    private static boolean isVertical(int position) {
        return position == 2 || position == 3 || position == 6 || position == 7;
    }

    /**
     * Aligns to the corner of the position and keeps the offsets from its two edges, scaled to the
     * preview width as the stamping task scales them to the picture width.
     */
    private void placeAtCorner(RelativeLayout.LayoutParams params, int position, int horizontalOffset,
                               int verticalOffset, View view) {
        int previewWidth = view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0;
        if (previewWidth <= 0) {
            previewWidth = view.getResources().getDisplayMetrics().widthPixels;
        }
        int dx = horizontalOffset * previewWidth / OFFSET_REFERENCE_WIDTH;
        int dy = verticalOffset * previewWidth / OFFSET_REFERENCE_WIDTH;
        switch (position) {
            case 0:
            case 7:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(dx, dy, 0, 0);
                break;
            case 1:
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, dy, dx, 0);
                break;
            case 3:
            case 4:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, dx, dy);
                break;
            case 5:
            case 6:
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(dx, 0, 0, dy);
                break;
        }
    }

    // ---------------------------------------------------------------- watermark

    /**
     * The logo file as a bitmap whose longer side is percent % of baseSize, drawn with the given
     * alpha (0 to 255). A missing or unreadable file gives the default logo; the result is never
     * null.
     */
    public Bitmap setWaterMarkImage(Context context, File logo, int alpha, int baseSize, int percent) {
        int target = baseSize * percent / 100;
        Bitmap source = null;
        if (logo != null && logo.exists()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(logo.getAbsolutePath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            while (target > 0 && longer / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            source = BitmapFactory.decodeFile(logo.getAbsolutePath(), options);
        }
        if (source == null) {
            source = BitmapFactory.decodeResource(context.getResources(), R.mipmap.csp_logo);
        }
        if (source == null) {
            source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (target > 0) {
            int longer = Math.max(width, height);
            width = Math.max(1, Math.round((float) source.getWidth() * target / longer));
            height = Math.max(1, Math.round((float) source.getHeight() * target / longer));
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
        new Canvas(result).drawBitmap(source, null, new Rect(0, 0, width, height), paint);
        return result;
    }
}
