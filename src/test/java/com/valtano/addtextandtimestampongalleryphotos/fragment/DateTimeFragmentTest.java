/*
 * Robolectric tests of the date and time stamp screen. Each test grants permissions, starts the
 * main screen and taps the home row to show DateTimeFragment, then walks into one editor: format,
 * font size, font style, background colour or position. Small helpers click views of whichever
 * fragment is shown and drain the main looper after each click. Results are read back both from
 * static getters in the nativehandle classes and from the value labels shown once the editor
 * closes. The font tests also start the stub API server and wait on real background downloads.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ebizzinfotech.amjad.colorselector.CustomColorPickerDialog;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.model.FontData;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.C;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.SharePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The date and time stamp screen and the editors it opens, from the home row on. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeFragmentTest {

    /** The main screen with the "Date & time" row tapped. */
    private static AutoStamperActivity openDateTime() {
        TestApp.grantPermissions();
        AutoStamperActivity main = startMainScreen().get();
        tap(main, R.id.relativelayout_date_time);
        assertTrue(shown(main) instanceof DateTimeFragment);
        return main;
    }

    /**
     * Each tap is followed by idle(), so fragment transactions and dialogs posted by the click are
     * finished before the next lookup.
     */
    private static void tap(AutoStamperActivity main, int id) {
        shown(main).getView().findViewById(id).performClick();
        idle();
    }

    private static String text(AutoStamperActivity main, int id) {
        return ((TextView) shown(main).getView().findViewById(id)).getText().toString();
    }

    /** Taps row position of the list on screen. */
    private static void tapRow(AutoStamperActivity main, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound. Scrolling
        // first and idling 100 ms makes far rows, such as position 20, bindable before they are
        // clicked.
        RecyclerView list = shown(main).getView().findViewById(listId);
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Presses a button of the dialog shown last. */
    private static void press(int which) {
        // Some screens show an AppCompat AlertDialog and others a framework one. The two classes
        // are unrelated, so each needs its own cast to reach getButton.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    private static String latestDialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /**
     * Takes the next started intent off the shadow's queue, so each call sees a different launch.
     */
    private static String nextStarted(AutoStamperActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void switchTurnsTheDateStampOffAndACustomDateIsPicked() {
        AutoStamperActivity main = openDateTime();
        // Switching off is only reflected on the home row's OFF label after going back to it.
        tap(main, R.id.switch_on_off);
        assertFalse(T.D());
        main.onBackPressed();
        idle();
        assertEquals("OFF", text(main, R.id.txt_date_time_on_off));

        tap(main, R.id.relativelayout_date_time);
        tap(main, R.id.rel_lay_date);
        // the stamp is off: the row asks to turn it on first
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(T.D());
        ShadowDialog.getLatestDialog().findViewById(R.id.lay_selected_custom).performClick();
        idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2020, 0, 15);
        press(DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(21, 7);
        press(DialogInterface.BUTTON_POSITIVE);

        // Months in updateDate are zero-based, so 0 is January. Date 2020-01-15 and time 21:07 are
        // stored as "15/1/2020 9:7:0 PM" with unpadded fields, while the format label shows
        // "15/01/2020".
        assertEquals(1, P.Q());
        assertEquals("15/1/2020 9:7:0 PM", S.M());
        assertEquals("Custom date", text(main, R.id.textview_date_value));
        assertEquals("15/01/2020", text(main, R.id.textview_format_value));
        main.onBackPressed();
        idle();
        assertEquals("ON", text(main, R.id.txt_date_time_on_off));
    }

    @Test
    public void normalFormatChosenIsSavedAndShown() {
        AutoStamperActivity main = openDateTime();
        // Sets a known custom date before the format editor opens, so the previews render that
        // day; the row at position 5 shows it as "15 Jan 2020".
        P.D(1);
        S.D("15/1/2020 9:7:0 PM");
        tap(main, R.id.rel_lay_format);
        assertTrue(shown(main) instanceof DateTimeMainFragment);

        tapRow(main, R.id.recycler_view_single_item, 5);
        assertEquals("15 Jan 2020", text(main, R.id.tvDateString1));
        // Tapping a row only changes the preview; the choice is stored when the toolbar select is
        // pressed.
        tap(main, R.id.toolbar_select);

        assertEquals(5, D.A());
        assertTrue(N.GT());
        assertEquals("15 Jan 2020", text(main, R.id.textview_format_value));
    }

    @Test
    public void fontSizeChangeIsAskedAboutOnBackAndSaved() {
        AutoStamperActivity main = openDateTime();
        tap(main, R.id.rel_lay_font_size);
        assertTrue(shown(main) instanceof SingleItemListFragment);

        // Nothing is saved by the row tap itself. Back raises the discard question, and its
        // positive button keeps the change: the stored value is 20, and the label shows "23" for
        // it.
        tapRow(main, R.id.recycler_view_single_item, 20);
        main.onBackPressed();
        idle();
        assertEquals(main.getString(R.string.discard_message), latestDialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(20, T.A());
        assertEquals("23", text(main, R.id.textview_font_size_value));
    }

    @Test
    public void fontStylesComeFromTheApiTheFreeOneDownloadsAndTheProOneIsGated() throws Exception {
        TestApp.apiServer();
        AutoStamperActivity main = openDateTime();
        tap(main, R.id.rel_lay_font_style);
        RecyclerView list = shown(main).getView().findViewById(R.id.recycler_view_single_item);
        // the server's three date/time fonts; the first is fetched as soon as it is shown
        TestApp.until(() -> list.getChildCount() == 3);
        byte[] served = Files.readAllBytes(new File("stubs/server/data/fonts/DateTime_ROBOTO_REGULAR_0.TTF").toPath());
        File font = new File(main.getFilesDir(), "font/DateTime_ROBOTO_REGULAR_0.TTF");
        // each bind while the file is missing queues a download that rewrites it
        TestApp.until(() -> {
            try {
                return Arrays.equals(served, Files.readAllBytes(font.toPath()));
            } catch (IOException e) {
                return false;
            }
        });
        // Row 1 carries the PRO badge. Tapping it raises the premium prompt, and accepting starts
        // InAppNewAct.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tmg_pro).getVisibility());

        tapRow(main, R.id.recycler_view_single_item, 1);
        assertEquals(main.getString(R.string.add_font_inapp_msg), latestDialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(InAppNewAct.class.getName(), nextStarted(main));
        // saving a style is premium too
        tap(main, R.id.toolbar_select);
        assertEquals(main.getString(R.string.add_font_inapp_msg), latestDialogMessage());
        // Pressing select for the gated style raised the prompt again, and F.A() is still null
        // afterwards.
        assertNull(F.A());
    }

    @Test
    public void aFontTheServerAnswersWithAnErrorIsNotKeptAsDownloaded() throws Exception {
        TestApp.apiServer();
        // the list cached from an earlier answer names a font the server now answers 404 for
        new SharePref(TestApp.app()).saveFontList("DATE_TIME_FONT_LIST", new ArrayList<>(Arrays.asList(
                new FontData("DateTime_Gone_0.TTF"), new FontData("DateTime_Serif_1.TTF"), new FontData("DateTime_Mono_2.TTF"))));
        AutoStamperActivity main = openDateTime();
        tap(main, R.id.rel_lay_font_style);
        RecyclerView list = shown(main).getView().findViewById(R.id.recycler_view_single_item);
        TestApp.until(() -> list.getChildCount() == 3);
        // the first font's download ran: the serial executor has passed it
        CountDownLatch downloaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countdown only runs after
        // the tasks queued before it. The latch waits up to 10 s for that, and idle() then runs
        // any main-thread follow-up before the file check.
        AsyncTask.SERIAL_EXECUTOR.execute(downloaded::countDown);
        assertTrue(downloaded.await(10, TimeUnit.SECONDS));
        idle();
        assertFalse(new File(main.getFilesDir(), "font/DateTime_Gone_0.TTF").exists());
    }

    @Test
    public void backgroundColourFromTheCustomPickerIsSavedWithItsOpacity() {
        AutoStamperActivity main = openDateTime();
        tap(main, R.id.rel_stamp_background_color);
        assertTrue(shown(main) instanceof StampColorPlatteFragment);

        ((SeekBar) shown(main).getView().findViewById(R.id.seekbar_trans)).setProgress(43);
        // A seekbar progress of 43 is shown as "50%". The last palette entry opens the custom
        // picker, which is found as the framework fragment tagged "dialog". Blue 0xFF2196F3 is
        // saved as 0x7F2196F3: alpha 0x7F is 127 of 255, and the stored opacity reads 50.
        assertEquals("50%", text(main, R.id.textview_transpernt_percentage));
        RecyclerView palette = shown(main).getView().findViewById(R.id.color_recyclerview);
        tapRow(main, R.id.color_recyclerview, palette.getAdapter().getItemCount() - 1);
        CustomColorPickerDialog picker = (CustomColorPickerDialog) main.getFragmentManager().findFragmentByTag("dialog");
        picker.setColor(0xFF2196F3);
        press(DialogInterface.BUTTON_POSITIVE);
        // Leaving the colour screen asks for confirmation, and the positive press is what saves
        // the colour.
        main.onBackPressed();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals(0x7F2196F3, C.DBC());
        assertEquals(50, D.DBCA());
        assertEquals("#7F2196F3", text(main, R.id.tv_stamp_background_color_value));
    }

    @Test
    public void positionAndOffsetsAreSaved() {
        AutoStamperActivity main = openDateTime();
        tap(main, R.id.rel_lay_stamp_position);
        assertTrue(shown(main) instanceof StampPositionFragment);
        // Idles 300 ms, longer than the 210 ms the position screen takes to wire its controls, so
        // the arrow and seekbars respond.
        idle(300);

        // One tap on the right arrow gives position 5, "Bottom left, horizontal". The seekbars are
        // then set directly, and select stores all three values together.
        tap(main, R.id.iv_right_direction);
        assertEquals("Bottom left, horizontal", text(main, R.id.textview_stamp_position));
        ((SeekBar) shown(main).getView().findViewById(R.id.seekbar_horizontal_position)).setProgress(30);
        ((SeekBar) shown(main).getView().findViewById(R.id.seekbar_vetical_position)).setProgress(40);
        tap(main, R.id.toolbar_select);

        assertEquals(5, D.P());
        assertEquals(30, D.H());
        assertEquals(40, D.V());
        assertEquals("Bottom left, horizontal", text(main, R.id.textview_stamp_position_value));
    }

    @Test
    public void turningThePhoneAsThePositionScreenOpensIsNoCrash() {
        TestApp.grantPermissions();
        // Keeps the controller rather than the activity so it can recreate the activity as a
        // rotation would.
        ActivityController<AutoStamperActivity> controller = startMainScreen();
        tap(controller.get(), R.id.relativelayout_date_time);
        shown(controller.get()).getView().findViewById(R.id.rel_lay_stamp_position).performClick();
        assertTrue(shown(controller.get()) instanceof StampPositionFragment);
        // within the 210 ms before the screen wires its controls
        controller.recreate();
        // After recreation and 300 ms of looper time, the restored fragment must still have a
        // view.
        idle(300);
        assertNotNull(shown(controller.get()).getView());
    }

    @Test
    public void verticalFormatAsksTheFreeUserToUpgrade() {
        AutoStamperActivity main = openDateTime();
        tap(main, R.id.rel_lay_format);
        tap(main, R.id.rl_lay_popupclick);
        // The popup window is reached through the application shadow. The 800 ms idle lets the
        // vertical preview redraw before it is read.
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_popup_vert).performClick();
        idle(800);
        assertTrue(V.GT());
        // the default three-line layout, and the PRO badge
        assertFalse(text(main, R.id.tvDateString3).isEmpty());
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.toolbar_Pro).getVisibility());
        // For a free user, select starts the premium screen instead of saving, and C.GSS() is left
        // unchanged.
        tap(main, R.id.toolbar_select);

        assertEquals(InAppNewAct.class.getName(), nextStarted(main));
        assertEquals("", C.GSS());
        // Back from the premium offer returns to DateTimeFragment, with N.GT() and V.GT() back to
        // the values they had before the vertical choice.
        main.onBackPressed();
        idle();
        assertTrue(N.GT());
        assertFalse(V.GT());
        assertTrue(shown(main) instanceof DateTimeFragment);
    }
}
