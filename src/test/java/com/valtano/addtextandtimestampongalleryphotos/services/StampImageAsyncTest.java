/*
 * End-to-end stamping tests on real JPEG files. Each test writes grey photos to external storage
 * and sends them in through the gallery tile's image picker, the camera tile or a share. It
 * answers the media store's modify prompt, then decodes what the app wrote to
 * HelperClass.STORAGE_PATH or to the original. stamped counts pixels far from the grey in a box,
 * which shows where a stamp landed. setUp must run first: it loads the native library, makes
 * AsyncTask work run inline, grants permissions, roots external storage above the app folder and
 * empties that folder.
 */
package com.valtano.addtextandtimestampongalleryphotos.services;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.app;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.grantPermissions;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import androidx.exifinterface.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.PermissionActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.valtano.addtextandtimestampongalleryphotos.GeocoderAnswer;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.ShareIntentStamp;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.HelperClass;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Photos stamped from the home screen's gallery and camera tiles and from a share. */
@RunWith(RobolectricTestRunner.class)
public class StampImageAsyncTest {
    /**
     * Every test photo is 600 by 400 except the one in the wide-photo test.
     */
    private static final int W_PX = 600, H_PX = 400;

    @Before
    public void setUp() {
        System.loadLibrary("Native");
        // the task's background work runs as soon as it is started; its result waits for idle()
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        grantPermissions();
        // as on a device, the app's folder (fixed when its classes load) lies on the external
        // storage that the media store scans; what earlier tests saved there goes
        File folder = new File(HelperClass.STORAGE_PATH);
        // The folder's grandparent becomes the external storage root, so the app folder lies two
        // levels below it, like the DCIM/Camera photos.
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        // Emptying the folder lets the saved-file counts see only this test's output.
        for (File file : saved()) {
            file.delete();
        }
    }

    private static void writeGrey(OutputStream out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(W_PX, H_PX, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        // Quality 95 JPEG does not keep the grey exact, which is why stamped uses a tolerance.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        // The stream is closed here, so callers pass a fresh stream and must not use it
        // afterwards.
        out.close();
    }

    /** A plain grey photo in DCIM/Camera. */
    private static File photo(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        writeGrey(new FileOutputStream(file));
        return file;
    }

    private static void tap(AutoStamperActivity main, int id) {
        shown(main).getView().findViewById(id).performClick();
        idle();
    }

    /** The gallery tile, then in its picker the Camera folder, each photo by name and Done. */
    private static void pick(AutoStamperActivity main, String... names) {
        tap(main, R.id.lay_multiple_image);
        // The gallery tile starts the image picker for a result; the picker is built from that
        // intent, so it receives the app's picker settings.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        ListView list = picker.findViewById(android.R.id.list);
        click(list, "Camera");
        for (String name : names) {
            click(list, name);
        }
        // button1 is the picker's done button; its result is then returned to the main screen
        // against the original intent.
        picker.findViewById(android.R.id.button1).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Taps the picker's row of the folder or photo of that name. */
    private static void click(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Folder rows are compared as plain objects and photo rows by Image.getName(); a name
            // that matches nothing is skipped without failing.
            if (name.equals(item instanceof Image ? ((Image) item).getName() : item)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
    }

    /** The user answers the media store's prompt to modify the picked photos. */
    private static void consent(AutoStamperActivity main, boolean allow) {
        // The app asked for consent through an IntentSender; the prompt activity shows up as the
        // next activity started on the application.
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        Intent prompt = shadowOf(app()).getNextStartedActivity();
        PermissionActivity consent = Robolectric.buildActivity(PermissionActivity.class, prompt).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) consent.findViewById(android.R.id.content)).getChildAt(0);
        // In the prompt's button row, child 1 allows and child 2 refuses.
        buttons.getChildAt(allow ? 1 : 2).performClick();
        // The prompt's result goes back under the request code of the app's IntentSender request,
        // which is how the main screen recognises it.
        shadowOf(main).callOnActivityResult(request.requestCode, shadowOf(consent).getResultCode(), null);
        idle();
    }

    /** How many pixels in the box are far from the grey photo. */
    private static int stamped(Bitmap bitmap, int left, int top, int right, int bottom) {
        int n = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                // Only the red channel is compared. Color.GRAY has red 136, so a pixel counts when
                // its red is below 76 or above 196.
                if (Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(Color.GRAY)) > 60) {
                    n++;
                }
            }
        }
        return n;
    }

    private static File[] saved() {
        File[] files = new File(HelperClass.STORAGE_PATH).listFiles();
        // listFiles returns null when the folder does not exist, which is treated as no saved
        // files.
        return files == null ? new File[0] : files;
    }

    private static Bitmap onlySaved() {
        File[] saved = saved();
        // Exactly one output file is required before it is decoded.
        assertEquals(1, saved.length);
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    @Test
    public void twoGalleryPhotosGetTheDateAndSignature() throws IOException {
        S.T(true); // signature on; the first run turns the date on
        photo("a.jpg");
        photo("b.jpg");
        AutoStamperActivity main = startMainScreen().get();

        pick(main, "a.jpg", "b.jpg");
        consent(main, true);

        File[] saved = saved();
        assertEquals(2, saved.length);
        for (File file : saved) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            assertEquals(W_PX, bitmap.getWidth());
            // the signature sits top left, the date bottom right; the middle is the photo
            assertTrue(stamped(bitmap, 0, 0, W_PX / 2, H_PX / 3) > 50);
            assertTrue(stamped(bitmap, W_PX / 2, H_PX * 2 / 3, W_PX, H_PX) > 50);
            // The middle third, x 200 to 400 and y 133 to 266, must have no changed pixel at all.
            assertEquals(0, stamped(bitmap, W_PX / 3, H_PX / 3, W_PX * 2 / 3, H_PX * 2 / 3));
        }
    }

    @Test
    public void locationLineFromThePhotosGpsData() throws IOException {
        locationLineAt(48.8566, 2.3522);
    }

    @Test
    public void locationLineFromGpsDataSouthAndWest() throws IOException {
        locationLineAt(-22.9068, -43.1729);
    }

    private void locationLineAt(double latitude, double longitude) throws IOException {
        L.T(true);
        F.L("."); // the custom text, which a photo with an address must not show
        new SharePref(app()).setString("location_type", app().getString(R.string.use_img_loc));
        new SharePref(app()).setBoolean("is_city", true);
        new SharePref(app()).setBoolean("is_country", true);
        Address paris = new Address(Locale.FRANCE);
        paris.setLocality("Paris Quartier Latin");
        paris.setCountryName("Republique Francaise");
        GeocoderAnswer.answer(paris);
        ExifInterface exif = new ExifInterface(photo("gps.jpg").getPath());
        // setLatLong also writes the hemisphere references, so negative values exercise south and
        // west.
        exif.setLatLong(latitude, longitude);
        exif.saveAttributes();
        AutoStamperActivity main = startMainScreen().get();
        D.T(false);

        pick(main, "gps.jpg");
        consent(main, true);
        GeocoderAnswer.answer();

        // the line sits at the bottom from the left, as long as the address, not the one-dot custom
        // text
        Bitmap bitmap = onlySaved();
        // The line is checked from a quarter to half the width in the bottom third; the top half
        // must stay unchanged.
        assertTrue(stamped(bitmap, W_PX / 4, H_PX * 2 / 3, W_PX / 2, H_PX) > 50);
        assertEquals(0, stamped(bitmap, 0, 0, W_PX, H_PX / 2));
    }

    @Test
    public void originalDateIsTheExifDateNotTheFileTime() throws Exception {
        D.T(true);
        ExifInterface exif = new ExifInterface(photo("exif.jpg").getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2020:01:02 03:04:05");
        exif.saveAttributes();
        // a photo with no EXIF date, last modified at that date, gets the same stamp
        photo("plain.jpg").setLastModified(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse("2020:01:02 03:04:05").getTime());
        AutoStamperActivity main = startMainScreen().get();

        pick(main, "exif.jpg", "plain.jpg");
        consent(main, true);

        File[] saved = saved();
        assertEquals(2, saved.length);
        // Pixel-identical output for the two photos means both got the same date drawn.
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(BitmapFactory.decodeFile(saved[1].getPath())));
    }

    @Test
    public void widePhotoKeepsItsRightEdge() throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/wide.jpg");
        file.getParentFile().mkdirs();
        // The odd sizes show the rounding: 6001 / 4 = 1500.25 becomes 1501, and 41 / 4 = 10.25
        // becomes 11.
        Bitmap wide = Bitmap.createBitmap(6001, 41, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        AutoStamperActivity main = startMainScreen().get();

        pick(main, "wide.jpg");
        consent(main, true);

        // decoded at a quarter, which the decoder rounds up: 1501 x 11
        Bitmap bitmap = onlySaved();
        assertEquals(1501, bitmap.getWidth());
        assertEquals(11, bitmap.getHeight());
    }

    @Test
    public void watermarkLogoIsDrawn() throws IOException {
        W.T(true);
        Bitmap logo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        // The logo goes to the files-directory name logo1, the same name the watermark tests find
        // after a crop.
        try (OutputStream out = new FileOutputStream(new File(app().getFilesDir(), "logo1"))) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo("a.jpg");
        AutoStamperActivity main = startMainScreen().get();

        pick(main, "a.jpg");
        consent(main, true);

        Bitmap bitmap = onlySaved();
        // the logo sits top right, 30 % of the short side, at full opacity
        int red = 0;
        for (int x = W_PX / 2; x < W_PX; x++) {
            for (int y = 0; y < H_PX / 2; y++) {
                int pixel = bitmap.getPixel(x, y);
                // A pixel counts as logo when red is above 200 and green below 60, which grey and
                // the black or white text do not meet.
                red += Color.red(pixel) > 200 && Color.green(pixel) < 60 ? 1 : 0;
            }
        }
        // The 100 by 100 logo has only 10000 pixels, so passing needs it scaled up; 30 percent of
        // the 400-pixel short side is 120, which gives 14400.
        assertTrue(red > 100 * 100);
    }

    @Test
    public void overwriteModeStampsTheOriginal() throws IOException {
        File original = photo("a.jpg");
        AutoStamperActivity main = startMainScreen().get();
        tap(main, R.id.lay_stamp_on_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog switches saving to the original photo, and its OK button closes it.
        dialog.findViewById(R.id.lay_image_save_original).performClick();
        dialog.findViewById(R.id.lst_txt_ok).performClick();

        pick(main, "a.jpg");
        consent(main, true);

        // In this mode nothing is written to the app folder; the bottom-right stamp is found in
        // the original file.
        assertEquals(0, saved().length);
        assertTrue(stamped(BitmapFactory.decodeFile(original.getPath()), W_PX / 2, H_PX * 2 / 3, W_PX, H_PX) > 50);
    }

    @Test
    public void refusedConsentLeavesThePhotoAlone() throws IOException {
        File original = photo("a.jpg");
        // The size before stamping lets the test see that a refusal leaves the file untouched.
        long before = original.length();
        AutoStamperActivity main = startMainScreen().get();

        pick(main, "a.jpg");
        consent(main, false);

        assertEquals(0, saved().length);
        assertEquals(before, original.length());
        assertEquals("Modify images permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedPhotoIsStampedWithNoScreen() throws IOException {
        D.T(true);
        ContentValues values = new ContentValues();
        // The DATA column points the new media store row at the photo, so the shared URI resolves
        // to that file.
        values.put(MediaStore.Images.Media.DATA, photo("a.jpg").getPath());
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        ShareIntentStamp share = Robolectric.buildActivity(ShareIntentStamp.class,
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)).create().get();
        idle();

        // The share activity finishes itself once it has handed over the photo.
        assertTrue(share.isFinishing());
        assertTrue(stamped(onlySaved(), W_PX / 2, H_PX * 2 / 3, W_PX, H_PX) > 50);
    }

    @Test
    public void cameraPhotoIsStamped() throws IOException {
        AutoStamperActivity main = startMainScreen().get();
        tap(main, R.id.lay_camera);

        // the camera app writes its photo where the capture intent says and answers OK
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera app, writing a grey JPEG to the output URI from the capture
        // intent; writeGrey closes the stream.
        writeGrey(app().getContentResolver().openOutputStream(output));
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();

        assertTrue(stamped(onlySaved(), W_PX / 2, H_PX * 2 / 3, W_PX, H_PX) > 50);
    }

    @Test
    public void withNoStampOnGalleryAndCameraAreRefused() {
        AutoStamperActivity main = startMainScreen().get();
        D.T(false); // the first run's date stamp switched off

        tap(main, R.id.lay_multiple_image);
        tap(main, R.id.lay_camera);

        // Neither tile starts any activity while no stamp is on; both show the same snackbar.
        assertNull(shadowOf(main).getNextStartedActivity());
        TextView message = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.select_from_gallary_val), message.getText().toString());
    }

    @Test
    public void stampedImageTileOpensTheStampedPhotoInTheViewer() throws Exception {
        // The file is placed directly in the app folder, under a name in the app's saved-image
        // pattern.
        File stamped = new File(HelperClass.STORAGE_PATH, "Images_1_01-01-2024_120000.jpg");
        stamped.getParentFile().mkdirs();
        writeGrey(new FileOutputStream(stamped));
        AutoStamperActivity main = startMainScreen().get();

        tap(main, R.id.lay_stamped_image);

        // the media scan answers on a background thread
        Intent view = null;
        // Polls up to 50 times at 100 ms, about 5 s, dropping started intents until one is
        // ACTION_VIEW.
        for (int i = 0; i < 50 && (view == null || !Intent.ACTION_VIEW.equals(view.getAction())); i++) {
            Thread.sleep(100);
            view = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer's URI must resolve in the media store to the stamped file's own path.
        try (Cursor c = app().getContentResolver().query(view.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            assertEquals(stamped.getPath(), c.getString(0));
        }
    }
}
