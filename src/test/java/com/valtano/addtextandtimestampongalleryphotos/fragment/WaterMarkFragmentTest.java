/*
 * Robolectric tests for the watermark screen and its sub-screens. openWatermark starts the main
 * screen with permissions granted and taps the Watermark home row. openRow taps a sub-row and
 * confirms the dialog. playFor plays an external activity that the main screen started for a
 * result: it checks which activity was requested, runs it with the same intent, lets the test act
 * in it, and feeds its result back. Tests then check the values saved by the toolbar tick and the
 * labels shown on return.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.W;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.Y;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class WaterMarkFragmentTest {

    /** From the app's start: the home row "Watermark". */
    private static AutoStamperActivity openWatermark() {
        TestApp.grantPermissions();
        AutoStamperActivity main = TestApp.startMainScreen().get();
        shown(main).getView().findViewById(R.id.relativelayout_watermark).performClick();
        idle();
        return main;
    }

    /** Taps a row of the watermark screen; the watermark is off, so OK in the dialog switches it on first. */
    private static Fragment openRow(AutoStamperActivity main, int row) {
        shown(main).getView().findViewById(row).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return shown(main);
    }

    /** Starts the screen the main screen asked for, plays the user's part in it and hands its result back. */
    private static <S extends AppCompatActivity> void playFor(AutoStamperActivity main, Class<S> type, Consumer<S> user) {
        // Each call takes the next pending request, so consecutive playFor calls step through the
        // picker and then the crop screen in the order the app started them.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // The screen is built from the exact intent the app sent, so any extras the app passed are
        // present.
        S screen = Robolectric.buildActivity(type, started.intent).setup().get();
        user.accept(screen);
        idle();
        // The result is delivered against the same intent, which lets the main screen match it to
        // its original request.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static void assertBlue(int pixel) { // the crop is saved as JPEG
        // The pixel is printed in hex on failure; thresholds of 8 and 247 allow for JPEG
        // compression changing pure blue slightly.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) < 8 && Color.green(pixel) < 8 && Color.blue(pixel) > 247);
    }

    @Test
    public void pickedAndCroppedLogoBecomesTheSelectedLogo() throws Exception {
        // a photo on the device: red left half, blue right half
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The photo is 200 by 100; after the clip, the second fill covers only x 100 to 200, which
        // is the blue right half.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AutoStamperActivity main = openWatermark();
        assertTrue(openRow(main, R.id.rel_lay_upload_picture) instanceof WaterMarkSelectImageFragment);

        shown(main).getView().findViewById(R.id.fab_change_watermark).performClick();
        idle();
        playFor(main, ImagePickerActivity.class, picker -> {
            ListView list = picker.findViewById(android.R.id.list);
            // The first click opens the folder, and the list then shows its photos, so the photo
            // is again at position 0.
            list.performItemClick(null, 0, 0); // the folder
            list.performItemClick(null, 0, 0); // the photo
        });
        playFor(main, UCropActivity.class, crop -> {
            // The crop rectangle is exactly the blue half, 100 by 100, so the saved logo is square
            // and has no red in it.
            crop.setCropRect(new Rect(100, 0, 200, 100));
            crop.findViewById(android.R.id.button1).performClick();
        });
        idle(1000);
        shown(main).getView().findViewById(R.id.toolbar_select).performClick();
        idle();

        // The assertion expects 1 from W.P() after the tick.
        assertEquals(1, W.P());
        // The picked and cropped logo is written to the app's files directory under the name
        // logo1.
        Bitmap logo = BitmapFactory.decodeFile(new File(main.getFilesDir(), "logo1").getPath());
        assertEquals(logo.getWidth(), logo.getHeight());
        // Checking opposite corners catches an image that is blue in one place but has red from
        // the left half at an edge.
        assertBlue(logo.getPixel(0, 0));
        assertBlue(logo.getPixel(logo.getWidth() - 1, logo.getHeight() - 1));
        assertTrue(shown(main) instanceof WaterMarkFragment);
    }

    @Test
    public void logoSizeIsSavedOnTheTick() {
        AutoStamperActivity main = openWatermark();
        Fragment size = openRow(main, R.id.rel_lay_stamp_logo_size);
        assertTrue(size instanceof WaterMarkLogoSizeFragment);
        ((SeekBar) size.getView().findViewById(R.id.seekbar_transparency)).setProgress(60);
        // the preview logo is 60% of the screen's shorter side
        assertEquals(60 * Y.W() / 100, size.getView().findViewById(R.id.imageview_stamp_horizontal).getLayoutParams().width);
        size.getView().findViewById(R.id.toolbar_select).performClick();
        idle();

        assertEquals(60, X.L());
        // A size of 60 is shown on the watermark screen as "Large".
        assertEquals("Large", ((TextView) shown(main).getView().findViewById(R.id.textview_stamp_size_value)).getText().toString());
    }

    @Test
    public void transparencyIsSavedOnTheTick() {
        AutoStamperActivity main = openWatermark();
        Fragment transparency = openRow(main, R.id.rel_lay_stamp_transparency);
        assertTrue(transparency instanceof WaterMarkStampTransparencyFragment);
        ((SeekBar) transparency.getView().findViewById(R.id.seekbar_transparency)).setProgress(40);
        // The alpha is 40 percent of 255 with integer division: 40 * 255 / 100 = 10200 / 100 =
        // 102.
        assertEquals(40 * 255 / 100, ((ImageView) transparency.getView().findViewById(R.id.imageview_stamp_horizontal)).getImageAlpha());
        transparency.getView().findViewById(R.id.toolbar_select).performClick();
        idle();

        assertEquals(40, Y.P());
        // The transparency row shows the saved value as a percentage.
        assertEquals("40%", ((TextView) shown(main).getView().findViewById(R.id.textview_stamp_transparency_value)).getText().toString());
    }

    @Test
    public void switchTurnsTheWatermarkOnForTheHomeRow() {
        AutoStamperActivity main = openWatermark();
        ((CompoundButton) shown(main).getView().findViewById(R.id.switch_on_off)).performClick();
        assertTrue(T.W());
        // The toolbar back returns to the home screen, whose watermark label must now read ON.
        shown(main).getView().findViewById(R.id.toolbar_back).performClick();
        idle();

        assertEquals("ON", ((TextView) shown(main).getView().findViewById(R.id.txt_watermark_on_off)).getText().toString());
    }
}
