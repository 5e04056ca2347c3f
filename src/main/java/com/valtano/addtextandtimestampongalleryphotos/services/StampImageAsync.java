/*
 * Stamps photos in the background and writes the result back to storage. onPreExecute reads stamp
 * preferences into fields on the UI thread, and doInBackground picks either one image path or a
 * list of content URIs, depending on the Android version and the camera flag. For each image,
 * createNewBitmap decodes and rotates the photo in rotateImage, which also records GPS coordinates
 * and the capture time. handleLoadedBitmap then paints up to four layers on it: a date, a
 * reverse-geocoded location, free text and a logo image. saveImage either creates a new JPEG or
 * replaces the original, directly or through a Storage Access Framework tree, and the outcome is
 * kept in isAddedStamp, which onPostExecute reports in a toast.
 */
package com.valtano.addtextandtimestampongalleryphotos.services;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.G;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.H;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.K;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Q;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.U;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.EnvironmentSDCard;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.HelperClass;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Each instance runs once. Fields filled in one stage are read by the next, so onPreExecute,
 * doInBackground and onPostExecute must run in the order execute() gives them.
 */
public class StampImageAsync extends AsyncTask<MyObject, Void, Void> {
    private static final String TAG = StampImageAsync.class.getSimpleName();
    /**
     * Path of the image being stamped. It is set per image in doInBackground and read again by
     * saveImage to decide where to write.
     */
    private String imgPath;
    private WeakReference<MyObject> myObjectWeakReference;
    private Context mContext;
    private SharePref mSharePref;
    /**
     * Which address parts go into the location stamp. They are read from preferences in
     * onPreExecute and default to false.
     */
    boolean isArea, isCountry, isCity, isState;
    /**
     * Compared with R.string.use_img_loc to decide whether the photo's own coordinates are read
     * and reverse-geocoded.
     */
    String locationType;
    /**
     * Capture-date strings formatted in createNewBitmap when P.Q() is 0, then read while drawing
     * the date layer.
     */
    private String dateOriginal, original2;
    /**
     * Set in rotateImage from EXIF GPS tags or saved preferences. If either one is zero, reverse
     * geocoding is skipped.
     */
    float latitude, longitude;
    private CommonFunction mCommonFunction;
    private boolean isStampNotification = false;
    private boolean isMultiple;
    /**
     * Used only to build the progress toast, such as 3/10.
     */
    private int count, total;
    private AK ak;
    /**
     * Result shown by onPostExecute. Each save path sets or clears it, so with a list of images a
     * later save overwrites an earlier result.
     */
    private boolean isAddedStamp = false;
    /**
     * URI of the current list item on Android 11 and above. saveFile writes back through it when
     * S.Q() is 1.
     */
    Uri android11uri = null;
    /**
     * 1 for the camera path and 2 for a list of content URIs. It is only set and read on Android
     * 11 and above.
     */
    int saveFlag;
    /**
     * Snapshot of S.Q() taken in onPreExecute. 0 makes saveImage create a new file; any other
     * value replaces the original.
     */
    int isFromNewOrOriginal;
    boolean camera;

    /*Automatic rotaion*/
    private Boolean flagRotate = false;
    /**
     * Capture time set by rotateImage and formatted in createNewBitmap.
     */
    private Date captured_date;
    /**
     * Inverse of the last EXIF rotation applied, so a later call with flagrotate true can undo it.
     * It is reset to 0 once used.
     */
    private int flagRotateangle = 0;

    static {
        // Runs once when the class is initialised. If the library is missing, UnsatisfiedLinkError
        // is thrown at that point, before any instance exists.
        System.loadLibrary("Native");
    }

    /**
     * Single-image constructor. camera stays false and count and total stay 0, so on Android 11
     * and above doInBackground takes the URI-list branch.
     */
    public StampImageAsync(Context mContext) {
        this.mContext = mContext;
        isMultiple = false;
    }


    /**
     * count and total only feed the progress toast, and only when isMultiple is true.
     */
    public StampImageAsync(Context mContext, int count, int total, boolean isMultiple, boolean camera) {
        this.isMultiple = isMultiple;
        this.count = count;
        this.total = total;
        this.mContext = mContext;
        this.camera = camera;

    }



    /**
     * Only myObjects[0] is read. Up to Android 10 its img_path is stamped. On Android 11 and
     * above, the camera flag chooses between img_path (saveFlag 1) and every URI in getImagesList
     * (saveFlag 2). The weak reference is read straight after it is created, while the argument
     * array still holds the object, so get() returns it there.
     */
    @Override
    protected Void doInBackground(MyObject... myObjects) {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (myObjects[0] != null) {
                myObjectWeakReference = new WeakReference<>(myObjects[0]);
                MyObject mObject = myObjectWeakReference.get();
                imgPath = mObject.img_path;

                createNewBitmap(imgPath);
            }
        } else {
            if (camera) {
                if (myObjects[0] != null) {
                    saveFlag = 1;
                    myObjectWeakReference = new WeakReference<>(myObjects[0]);
                    MyObject mObject = myObjectWeakReference.get();
                    imgPath = mObject.img_path;
                    createNewBitmap(imgPath);
                }
            } else {
                saveFlag = 2;
                ArrayList<Uri> mUriArraylist = myObjects[0].getImagesList();
                for (int i = 0; i < mUriArraylist.size(); i++) {
                    // Set before createNewBitmap because saveFile may write through this URI
                    // instead of the resolved path.
                    android11uri = mUriArraylist.get(i);
                    // The content URI is resolved to a file path for decoding. A failed lookup
                    // yields an empty string, not null.
                    imgPath = getRealPathFromURIImage(mContext, mUriArraylist.get(i));
                    createNewBitmap(imgPath);
                }
            }
        }
        return null;
    }

    /**
     * Reads the MediaStore DATA column of the first row. Any exception, including a null cursor or
     * a result with no rows, returns an empty string, and the cursor is closed in every case.
     */
    public static String getRealPathFromURIImage(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs on the UI thread before doInBackground. It fills the fields the background stages
     * depend on: mCommonFunction, mSharePref, the location flags, locationType and
     * isFromNewOrOriginal.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        A.V(mContext);
        mCommonFunction = new CommonFunction();
        isStampNotification = T.N();
        mSharePref = new SharePref(mContext);

        isArea = mSharePref.getBoolean("is_area",
                false);
        isCity = mSharePref.getBoolean("is_city",
                false);
        isState = mSharePref.getBoolean("is_state",
                false);
        isCountry = mSharePref.getBoolean("is_country",
                false);

        // When nothing is stored, the custom-location string is used, which turns off reading
        // coordinates from the photo.
        locationType = mSharePref.getString("location_type", mContext.getString(R.string.custom_location));

        // Taken once here, but saveFile reads S.Q() again when it writes.
        isFromNewOrOriginal = S.Q();


    }



    /**
     * Runs on the UI thread after every image has been handled. It shows a toast only if
     * isStampNotification was true at the start. With isMultiple, count 3 and total 10, the text
     * is 3/10 Stamp added successfully.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (isStampNotification) {
            if (isAddedStamp) {

                if (isMultiple) {
                    Toast.makeText(mContext, count + "/" + total + " Stamp added successfully", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(mContext, "Stamp added successfully", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, "Stamp not added ", Toast.LENGTH_SHORT).show();
            }
        }
        System.gc();
    }

    /**
     * Stamps one image. A null path sets isAddedStamp false. If T.D(), T.L(), T.S() and T.W() are
     * all false, nothing is decoded or saved and isAddedStamp keeps its value.
     */
    private void createNewBitmap(String imgPath) {
        if (imgPath != null) {

            if (T.D() || T.L() || T.S() || T.W()) {

                // rotateImage must run before the date strings are formatted, because it sets
                // captured_date and the coordinates the location layer reads.
                Bitmap b = rotateImage(imgPath, false);

                if (b != null) {
                    // The second string uses a fixed style argument of 2 and is read by the V.GT()
                    // and H.GT() branches of the date layer.
                    if (P.Q() == 0) {
                        dateOriginal = mCommonFunction.setDateTimeFormatCustomExifData(
                                mContext,
                                D.A(), captured_date);
                        original2 = mCommonFunction.setDateTimeFormatCustomExifData(
                                mContext,
                                2, captured_date);
                    }
                    handleLoadedBitmap(b);

                } else {
                    isAddedStamp = false;
                }
            }
        } else {
            isAddedStamp = false;
        }
    }

    /**
     * Copies the photo into a new bitmap of the same size and config. It then paints up to four
     * layers in a fixed order (date, location, free text, logo), so later layers cover earlier
     * ones where they overlap, and finally saves the result. Each text layer follows the same
     * steps: inflate stamp_layout, style its TextView, render it with loadBitmapFromView and place
     * it with draw.
     */
    private Bitmap handleLoadedBitmap(Bitmap bitmap) {
        A.V(mContext);
        // createBitmap with a size and config returns a mutable bitmap, which the canvas needs in
        // order to draw. The decoded photo is painted first as the base.
        Bitmap bitmapCanves = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(bitmapCanves);
        // Draw bitmap on canvas.
        canvas.drawBitmap(bitmap, 0, 0, null);

        /*Padding and shadow, scaled to the image width*/
        int verticalPadding = (bitmapCanves.getWidth() * 4) / Y.W();
        // Horizontal padding is twice the vertical padding. All four values grow in proportion to
        // the image width, so a photo twice as wide gets padding and shadow twice as large.
        int horizontalPadding = (bitmapCanves.getWidth() * 8) / Y.W();
        float shadowDx = (bitmapCanves.getWidth() * 1.8f) / Y.W();
        float shadowRadius = (bitmapCanves.getWidth() * .03f) / Y.W();
        float shadowDy = shadowDx;

        if (T.D()) {
            Typeface typeface = null;
            int datePosition;
            String dateTime_text = null;
            float text_size;
            int textColor;

            if (F.A() != null) {
                typeface = mCommonFunction.setTypefaceFontStyle(mContext, F.A());
            } else {
                // With no chosen font, the bundled Roboto asset is used. The location and text
                // layers fall back to the same asset.
                typeface = Typeface.createFromAsset(mContext.getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
            }
            // The stored size plus 3, scaled by image width over Y.W(). setTextSize treats this
            // value as sp, so the device's scaled density enlarges it again.
            text_size = T.A() + 3;
            float date_text_size = (bitmapCanves.getWidth() * text_size) / Y.W();
            textColor = C.A();
            datePosition = D.P();


            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each layer inflates a fresh view, so styling from one layer does not carry into the
            // next.
            View view = inflater.inflate(R.layout.stamp_layout, null);
            TextView tvSticker = (TextView) view.findViewById(R.id.tv_stamp);

            // P.Q() picks the date source: values 1 and 2 use their own formatters, and any other
            // value uses the strings built from captured_date. Within each case, N.GT(), V.GT()
            // and H.GT() are tried in that order and the first true one wins. If none is true, the
            // text stays null and the TextView shows nothing.
            if (P.Q() == 1) {
                if (N.GT()) {
                    dateTime_text = mCommonFunction.setDateTimeFormatCustom(
                            mContext,
                            D.A(),
                            S.M());
                } else if (V.GT()) {
                    dateTime_text = mCommonFunction.stringWithTextNoSpace(D.P(), mCommonFunction.desireDate(C.GSS())
                    );
                } else if (H.GT()) {
                    dateTime_text = mCommonFunction.desireDate(C.GSS());
                }
            } else if (P.Q() == 2) {
                if (N.GT()) {
                    dateTime_text = mCommonFunction.setDateTimeFormat(
                            mContext,
                            D.A());
                } else if (V.GT()) {
                    dateTime_text = mCommonFunction.stringWithTextNoSpace(D.P(),
                            mCommonFunction.setdate(mContext, C.GSS()));
                } else if (H.GT()) {
                    dateTime_text = mCommonFunction.setdate(mContext, C.GSS());
                }
            } else {
                // dateOriginal and original2 are only filled when P.Q() is 0, and this branch
                // reads whatever they currently hold.
                if (N.GT()) {
                    dateTime_text = dateOriginal;

                } else if (V.GT()) {
                    dateTime_text = mCommonFunction.setDateTimeFormatCustomOriginal(
                            mContext,
                            C.GSS(),
                            original2);
                } else if (H.GT()) {
                    dateTime_text = mCommonFunction.setDateTimeFormatCustomOriginal(
                            mContext,
                            C.GSS(),
                            original2);
                }
            }
            tvSticker.setText(dateTime_text);
            tvSticker.setTypeface(typeface);
            tvSticker.setTextColor(textColor);
            tvSticker.setTextSize(date_text_size);
            tvSticker.setBackgroundColor(C.DBC());
            tvSticker.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            if (D.DBST()) {
                // The shadow is offset shadowDx to the right and shadowDy upwards.
                tvSticker.setShadowLayer(shadowRadius, shadowDx, -shadowDy, D.GSC());
                tvSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint(Paint.ANTI_ALIAS_FLAG));
            }

            // D.H() and D.V() are offsets in units of 1/750 of the image width; draw converts them
            // to pixels.
            Bitmap mBitmapView = loadBitmapFromView(view);
            int dxonimage = D.H();
            int dyonimage = D.V();
            draw(dxonimage, dyonimage, datePosition, bitmapCanves, mBitmapView, canvas);
        }

        if (T.L()) {

            Typeface typeface;
            float text_size;

            if (F.F() != null) {
                typeface = mCommonFunction.setTypefaceFontStyle(mContext, F.F());
            } else {
                typeface = Typeface.createFromAsset(mContext.getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
            }

            text_size = L.S() + 3;
            float location_text_size = (bitmapCanves.getWidth() * text_size) / Y.W();
            int position = K.P();

            // F.G() is the fallback text. It is replaced only by a non-empty address built below.
            String location = F.G();
            // Reverse geocoding runs only when the image-location option is chosen and neither
            // coordinate is zero. Otherwise the fallback text stays.
            if (locationType.equals(mContext.getString(R.string.use_img_loc)) && latitude != 0 && longitude != 0) {
                Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
                try {
                    // Geocoder lookups block until they finish, and this one runs on the
                    // background thread. Only the first match is used.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

                    if (addresses != null && addresses.size() > 0) {
                        // Concatenating with an empty string turns a null part into the text null,
                        // which is why validateString rejects that value.
                        String country = "" + addresses.get(0).getCountryName();
                        String state = "" + addresses.get(0).getAdminArea();
                        String city = "" + addresses.get(0).getLocality();
                        String area = "" + addresses.get(0).getSubLocality();


                        // When there is no locality, the sub-admin area stands in for the city.
                        if (city.equals("null") || city.equals("")) {
                            city = "" + addresses.get(0).getSubAdminArea();
                        }

                        // Parts are joined with commas in the order area, city, state, country.
                        // The country gets a trailing full stop when any other part is enabled.
                        // With city, state and country enabled and the values Lyon,
                        // Auvergne-Rhône-Alpes and France, the result is Lyon,
                        // Auvergne-Rhône-Alpes, France.
                        String loc = "";

                        if (isArea && validateString(area)) {
                            loc += area;
                        }
                        if (isArea && (isCity || isState || isCountry) && validateString(area)) {
                            loc += ", ";
                        }


                        if (isCity && validateString(city)) {
                            loc += city;
                        }

                        if (isCity && (isState || isCountry) && validateString(city)) {
                            loc += ", ";
                        }
                        if (isState && validateString(state)) {
                            loc += state;
                        }
                        if (isState && isCountry && validateString(state)) {
                            loc += ", ";
                        }
                        if (isCountry && validateString(country)) {
                            if (isState || isCity || isArea) {
                                loc += country + ".";
                            } else {
                                loc += country;
                            }
                        }
                        if (!isArea && !isCountry && !isCity && !isState && validateString(country)) {
                            loc = "";
                        }
                        // An empty result keeps the F.G() fallback.
                        if (!loc.equals("") && loc.length() > 0) {
                            location = loc;
                        }
                    }

                } catch (IOException e) {
                    // A failed lookup falls back to the same preset text as when geocoding is
                    // skipped.
                    location = F.G();
                    e.printStackTrace();
                }
            } else {
                location = F.G();
            }

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.stamp_layout, null);
            TextView tvSticker = (TextView) view.findViewById(R.id.tv_stamp);


            tvSticker.setTypeface(typeface);
            tvSticker.setTextColor(G.A());
            tvSticker.setBackgroundColor(G.LBC());
            tvSticker.setTextSize(location_text_size);
            tvSticker.setText(location);
            tvSticker.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            // When the shadow is off, a radius of 0 removes any shadow layer the TextView carries.
            if (L.LBST()) {
                tvSticker.setShadowLayer(shadowRadius, shadowDx, -shadowDy, L.GSC());
                tvSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint(Paint.ANTI_ALIAS_FLAG));
            } else {
                tvSticker.setShadowLayer(0, 0, 0, 0);
            }

            Bitmap mBitmapView = loadBitmapFromView(view);
            int dxonimage = L.H();
            int dyonimage = L.V();
            draw(dxonimage, dyonimage, position, bitmapCanves, mBitmapView, canvas);
        }

        if (T.S()) {

            Typeface typeface;
            float text_size;

            if (X.S() != null) {
                typeface = mCommonFunction.setTypefaceFontStyle(mContext, X.S());
            } else {
                typeface = Typeface.createFromAsset(mContext.getAssets(), "DateTime_ROBOTO_REGULAR_0.TTF");
            }

            text_size = U.S() + 3;
            float total_text_size = (bitmapCanves.getWidth() * text_size) / Y.W();


            // F.H() supplies the free text. Unlike the date and location layers, no other source
            // is tried.
            String text = F.H();

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.stamp_layout, null);
            TextView tvSticker = (TextView) view.findViewById(R.id.tv_stamp);

            tvSticker.setText(text);
            tvSticker.setTypeface(typeface);
            tvSticker.setTextColor(V.A());
            tvSticker.setBackgroundColor(V.SBC());
            tvSticker.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            tvSticker.setTextSize(total_text_size);
            if (S.SBST()) {
                tvSticker.setShadowLayer(shadowRadius, shadowDx, -shadowDy, S.GSC());
                tvSticker.setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint(Paint.ANTI_ALIAS_FLAG));
            } else {
                tvSticker.setShadowLayer(0, 0, 0, 0);
            }

            Bitmap mBitmapView = loadBitmapFromView(view);
            int dxonimage = S.H();
            int dyonimage = S.V();
            int position = Q.P();
            draw(dxonimage, dyonimage, position, bitmapCanves, mBitmapView, canvas);
        }

        if (T.W()) {
            // Scales Y.P() by 255/100 with integer division: 50 gives 12750 / 100 = 127, and 100
            // gives 255.
            int watermarkOpacity = Math.round(Y.P() * 255) / 100;

            Bitmap decodedBitmap;
            // The logo is read from the app's internal files directory, under the name logo
            // followed by W.P().
            File file = new File(mContext.getFilesDir(), "logo" + W.P());
            CommonFunction commonFunction = new CommonFunction();
            // The shorter side of the photo is passed as the size reference: 4000x3000 gives 3000,
            // and a square image uses its width.
            if (bitmapCanves.getWidth() > bitmapCanves.getHeight()) {

                decodedBitmap = commonFunction.setWaterMarkImage(mContext, file, watermarkOpacity, bitmapCanves.getHeight(), X.L());
            } else {
                decodedBitmap = commonFunction.setWaterMarkImage(mContext, file, watermarkOpacity, bitmapCanves.getWidth(), X.L());
            }

            // Marks the logo bitmap as having alpha, so its transparent pixels stay transparent
            // when it is drawn over the photo.
            decodedBitmap.setHasAlpha(true);

            int dxonimage = W.H();
            int dyonimage = W.V();
            int position = V.P();
            draw(dxonimage, dyonimage, position,bitmapCanves,decodedBitmap,canvas);
        }

        // saveFile recycles the bitmap it writes, so bitmapCanves can't be drawn after a
        // successful save. createNewBitmap ignores the returned reference.
        saveImage(mContext, bitmapCanves);

        return bitmapCanves;
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes the size its content asks for, lays it
     * out at that size and draws it into an ARGB_8888 bitmap. Measure must come before layout, and
     * layout before draw, or the view is drawn at zero size.
     */
    public Bitmap loadBitmapFromView(View v) {
        System.gc();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        v.draw(c);
        return b;
    }

    /**
     * Places a layer bitmap at one of eight anchors. Positions 0, 1, 4 and 5 draw it unrotated at
     * top-left, top-right, bottom-right and bottom-left. Positions 2 and 3 rotate it 90 degrees
     * along the right edge, at the top and bottom. Positions 6 and 7 rotate it 270 degrees along
     * the left edge, at the bottom and top. Any other value draws nothing.
     */
    private void draw(int dxonimage, int dyonimage, int position, Bitmap bitmapCanves, Bitmap mBitmapView, Canvas canvas) {
        float d1x;
        float d1y;
        System.gc();
        // Both offsets are scaled by the image width over 750 in integer arithmetic, so the
        // vertical offset also follows the width, not the height. On a 1500-pixel-wide image, 30
        // becomes 60 pixels, and on a 1000-pixel-wide image, 1 truncates to 1.
        d1x = (bitmapCanves.getWidth() * dxonimage) / 750;
        d1y = (bitmapCanves.getWidth() * dyonimage) / 750;

        switch (position) {
            case 0:
                canvas.save();
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
            case 1:
                // Right-aligned: with canvas width 1500, offset 60 and layer width 400, x = 1500 -
                // 460 = 1040.
                d1x = canvas.getWidth() - (d1x + mBitmapView.getWidth());
                canvas.save();
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
            case 2:
                d1x = canvas.getWidth() - d1x;
                canvas.save();
                // Rotating clockwise around the anchor makes the layer extend downward from it,
                // with its height running leftward into the image, so it stays inside the right
                // edge.
                canvas.rotate(90, d1x, d1y);
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
            case 3:
                d1x = canvas.getWidth() - d1x;
                // Uses the layer width because, once rotated, the width becomes the vertical
                // extent. The layer's bottom then sits dy above the bottom edge.
                d1y = canvas.getHeight() - (d1y + mBitmapView.getWidth());
                canvas.save();
                canvas.rotate(90, d1x, d1y);
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
            case 4:
                d1x = canvas.getWidth() - (d1x + mBitmapView.getWidth());
                d1y = canvas.getHeight() - (d1y + mBitmapView.getHeight());
                canvas.save();
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
            case 5:
                d1y = canvas.getHeight() - (d1y + mBitmapView.getHeight());
                canvas.save();
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
            case 6:
                d1y = canvas.getHeight() - d1y;
                canvas.save();
                // 270 degrees makes the layer extend upward from the anchor, with its height
                // running rightward, inside the left edge.
                canvas.rotate(270, d1x, d1y);
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
            case 7:
                // Shifting the anchor down by the layer width puts the rotated layer's top dy
                // below the top edge.
                d1y = d1y + mBitmapView.getWidth();
                canvas.save();
                canvas.rotate(270, d1x, d1y);
                canvas.drawBitmap(mBitmapView, d1x, d1y, null);
                canvas.restore();
                break;
        }
    }

    /**
     * Accepts only non-null, non-empty text that is not the literal null, which is what
     * concatenation produces from a null address part.
     */
    public boolean validateString(String val) {
        return val != null && !val.isEmpty() && val.length() > 0 && !val.equals("null");
    }


    /**
     * With isFromNewOrOriginal 0, a new JPEG is written in HelperClass.STORAGE_PATH. Otherwise the
     * original is replaced: through the Storage Access Framework when a tree URI is saved and the
     * path contains that tree's volume id, else by writing to the path. If the original file does
     * not exist, nothing is written and isAddedStamp keeps its value.
     */
    void saveImage(Context context, Bitmap finalBitmap) {
        if (finalBitmap != null) {
            if (isFromNewOrOriginal == 0) {
                File myDir = new File(HelperClass.STORAGE_PATH);
                // mkdir creates only the last directory level and does nothing if it already
                // exists.
                myDir.mkdir();
                String timeStamp = new SimpleDateFormat("dd-MM-yyyy_HHmmss").format(new Date());
                // Names take the form Images_<random int>_<dd-MM-yyyy_HHmmss>.jpg. The int may be
                // negative, and it keeps names apart when several images are saved within the same
                // second.
                String stamped_filename = "Images_" + new Random().nextInt() + "_" + timeStamp + ".jpg";
                File file = new File(myDir, stamped_filename);
                saveFile(finalBitmap, file, context);
                System.gc();
            } else {
                File file1 = new File(imgPath);
                if (file1.exists()) {
                    String treeUriPref = P.G();
                    if (treeUriPref != null && !treeUriPref.isEmpty()) {
                        Uri treeUri = Uri.parse(treeUriPref);
                        // The tree's last path segment is split at the colon, and its first part
                        // is taken as the volume id. The image is handled through the tree if its
                        // path contains that id.
                        String[] treeIdParts = treeUri.getLastPathSegment().split(":");
                        String volumeId = treeIdParts[0];
                        if (imgPath.contains(volumeId)) {
                            //tmp folder
                            File file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                            // A temporary PNG in the app's external pictures directory holds the
                            // encoded result until it is copied into the tree.
                            file = new File(file, "filename.png");


                            FileOutputStream outputStream;
                            try {
                                outputStream = new FileOutputStream(file, false);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                outputStream = null;
                            }

                            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            try {
                                outputStream.flush();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            ContentResolver resolver = mContext.getContentResolver();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // Persisting the grant keeps read and write access to the tree
                                // across restarts. It is requested again on every save.
                                resolver.takePersistableUriPermission(treeUri,
                                        //noinspection ResourceType
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            }
                            String path = "";
                            // Builds the folder path relative to the volume by dropping the first
                            // three segments and the file name.
                            // /storage/1234-ABCD/DCIM/Camera/img.jpg splits into six parts, and
                            // indices 3 and 4 give DCIM/Camera. Paths with fewer than five parts
                            // leave path empty.
                            String[] imgPathArray = imgPath.split("/");
                            if (imgPathArray != null && imgPathArray.length > 0 && (imgPathArray.length - 1) > 3) {
                                for (int i = 3; i < imgPathArray.length - 1; i++) {
                                    path += imgPathArray[i] + "/";
                                }
                            }
                            if (path.endsWith("/")) {
                                path = path.substring(0, path.length() - 1);
                            }

                            Uri documentsUri = null;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                documentsUri = DocumentsContract.buildDocumentUriUsingTree(treeUri,
                                        DocumentsContract.getTreeDocumentId(treeUri));


                            // The query targets the tree's root document. Only its first row
                            // deletes and recreates the file.
                            Cursor c = resolver.query(documentsUri, new String[]
                                    {DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null);
                            if (c != null) {
                                if (c.moveToNext()) {
                                    Uri uriFile = null;
                                    Uri newFile = null;

                                    // The original's document id is the tree document id followed
                                    // by the relative folder and file name. For a tree at the
                                    // volume root, 1234-ABCD: plus DCIM/Camera/img.jpg.
                                    String[] pathName = imgPath.split("/");
                                    int length = pathName.length;
                                    String fileName = pathName[length - 1];
                                    String folderPath = path + "/" + fileName;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        uriFile = DocumentsContract.buildDocumentUriUsingTree(treeUri,
                                                DocumentsContract.getTreeDocumentId(treeUri) + folderPath);
                                    }

                                    // The original is deleted before its replacement is created
                                    // under the same name. A missing document is only logged, and
                                    // the later steps still run.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        try {
                                            DocumentsContract.deleteDocument(resolver, uriFile);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        try {
                                            // The replacement is created in the original's folder
                                            // of the tree, using the original file name.
                                            newFile = DocumentsContract.createDocument(resolver, DocumentsContract.buildDocumentUriUsingTree(treeUri,
                                                    DocumentsContract.getTreeDocumentId(treeUri) + path), "image/*", fileName);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    FileInputStream inputStream = null;
                                    try {
                                        inputStream = new FileInputStream(file);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // The whole temporary file is read in one call into a buffer
                                    // sized to the file's length.
                                    byte[] inputData = new byte[(int) file.length()];
                                    try {
                                        inputStream.read(inputData);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    OutputStream outputStream2 = null;
                                    try {
                                        if (newFile != null)
                                            outputStream2 = mContext.getContentResolver().openOutputStream(newFile);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // isAddedStamp is set only when an output stream to the new
                                    // document opened. The temporary file is deleted either way.
                                    if (outputStream2 != null) {
                                        try {
                                            outputStream2.write(inputData);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            outputStream2.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        file.delete();
                                        System.gc();
                                        isAddedStamp = true;
                                    } else {
                                        file.delete();
                                        System.gc();
                                    }
                                }
                                c.close();
                            }
                        } else {
                            // Images whose path doesn't contain the tree's volume id are
                            // overwritten directly at their path.
                            File f1 = new File(imgPath);
                            saveFile(finalBitmap, f1, context);
                        }
                    } else {
                        // With no saved tree URI, the original path is overwritten directly.
                        File f = new File(imgPath);
                        saveFile(finalBitmap, f, context);
                    }
                }
            }


        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and recycles it after writing. On Android 11 and
     * above, saveFlag 2 with S.Q() 0 writes to the path, and S.Q() 1 writes through android11uri
     * opened in rwt mode, truncating the old content. saveFlag 1 writes to the path, and below
     * Android 11 the path is always written. I/O errors are logged and leave isAddedStamp as it
     * was.
     */
    private void saveFile(Bitmap finalBitmap, File file, Context context) {
        try {
            FileOutputStream outStream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (saveFlag == 2) {
                    if (S.Q() == 0) {
                        outStream = new FileOutputStream(file, false);
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                        finalBitmap.recycle();
                    } else if (S.Q() == 1) {
                        ParcelFileDescriptor parcelFileDescriptor =
                                context.getContentResolver().openFileDescriptor(android11uri, "rwt");
                        outStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                        outStream.close();
                        finalBitmap.recycle();
                    }

                } else if (saveFlag == 1) {

                    outStream = new FileOutputStream(file, false);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    finalBitmap.recycle();
                }

            } else {
                outStream = new FileOutputStream(file, false);
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                finalBitmap.recycle();


            }
            // Success is judged by whether a file exists at the path. In the rwt branch this is
            // the path resolved from the URI, not the URI itself.
            if (file.exists()) {
                isAddedStamp = true;
                // Scanning adds the written file to MediaStore, so gallery queries can find it.
                // The callback only logs the result.
                MediaScannerConnection.scanFile(context,
                        new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });

            } else {
                isAddedStamp = false;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file, downsampling very wide images. It reads EXIF for coordinates, capture date
     * and orientation, and returns the bitmap turned upright. Widths above 5000 use inSampleSize
     * 2, above 6000 use 4 and above 7000 use 5, so a 6500-pixel-wide image decodes at 1625 pixels.
     * If EXIF can't be read, the decoded bitmap is returned unrotated and the coordinates and
     * capture date keep their earlier values.
     */
    private Bitmap rotateImage(String absolutePathOfImage, Boolean flagrotate) {
        System.gc();
        Matrix matrix = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight; with inJustDecodeBounds set, no bitmap is
        // returned.
        Bitmap bitmap = BitmapFactory.decodeFile(absolutePathOfImage, options);
        int inSampleSize = 1;

        if (options.outWidth > 5000) {
            inSampleSize = 2;
        }
        if (options.outWidth > 6000) {
            inSampleSize = 4;
        }
        if (options.outWidth > 7000) {
            inSampleSize = 5;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = inSampleSize;
        bitmap = BitmapFactory.decodeFile(absolutePathOfImage, decodeOptions);

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(absolutePathOfImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int rotation_value = 0;
        if (null != exifInterface) {
            // Coordinates are read only when the image-location option is selected. With no GPS
            // tags, both saved preference values are used.
            if (locationType.equals(mContext.getString(R.string.use_img_loc))) {
                float[] latlong = new float[2];
                if (exifInterface.getLatLong(latlong)) {
                    latitude = latlong[0];
                    longitude = latlong[1];
                    // Each axis is checked separately: a value of zero is replaced by the saved
                    // preference for that axis. South and west are negative and kept.
                    if (latitude == 0) {
                        latitude = mSharePref.getFloat("LATITUDE");
                    }
                    if (longitude == 0) {
                        longitude = mSharePref.getFloat("LONGITUDE");
                    }
                } else {
                    latitude = mSharePref.getFloat("LATITUDE");
                    longitude = mSharePref.getFloat("LONGITUDE");
                }
            }
            if (P.Q() == 0) {
                // With no EXIF date tag the file's last-modified time is taken, or the current time
                // if the file is missing. The EXIF date is taken when present and readable, else
                // the file's last-modified time.
                if (exifInterface.getAttribute(ExifInterface.TAG_DATETIME) == null) {
                    File jpegFile = new File(absolutePathOfImage);
                    if (jpegFile.exists()) {
                        captured_date = new Date(jpegFile.lastModified());
                    } else {
                        captured_date = Calendar.getInstance().getTime();
                    }
                } else {
                    try {
                        File jpegFile = new File(absolutePathOfImage);
                        captured_date = new Date(jpegFile.lastModified());
                        captured_date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exifInterface.getAttribute(ExifInterface.TAG_DATETIME));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 0 is the default when the tag is missing. It, and any orientation other than the 90,
            // 180 and 270 cases, leaves the rotation at 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            // A stored inverse is applied once and then cleared. Otherwise the EXIF rotation is
            // applied and its inverse stored, so 90 stores 270 and 180 stores 180.
            if (flagrotate)
            {
                rotation_value = flagRotateangle;
                flagRotateangle = 0;
            } else {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation_value = 90;
                        flagRotateangle = 270;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation_value = 180;
                        flagRotateangle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation_value = 270;
                        flagRotateangle = 90;
                        break;
                }
            }
            //set up matrix according to the rotation present in file
            matrix = new Matrix();
            matrix.setRotate(rotation_value, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            System.gc();
            // The whole decoded bitmap is kept, at whatever size the decoder made of inSampleSize.
            // For a 90 or 270 degree rotation the returned bitmap has width and height swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;

    }

    private static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix m = new Matrix();
        m.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private boolean isOnSdCard(String strPath) {
        boolean isInSDcard = false;

        for (EnvironmentSDCard.Device device : EnvironmentSDCard.getExternalStorage(mContext)) {
            if (device.getType().equals("MicroSD") || device.getType().contains("unbekannt") || device.getType().contains("USB")) {
                if (device.isAvailable() && strPath.contains(device.getAbsolutePath())) {
                    isInSDcard = true;
                }
            }
        }

        return isInSDcard;
    }
}
