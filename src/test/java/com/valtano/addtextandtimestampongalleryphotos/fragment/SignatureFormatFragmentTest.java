/*
 * One Robolectric test that walks the Signature row through its whole cycle: opening the format
 * screen, editing a stored signature into a new one, selecting it, and deleting it. row finds a
 * list child by its text, and saveEdit opens that row's edit dialog and saves new text. stored
 * reads every custom signature from SignatureDBHandler, so the test checks the database alongside
 * what the list shows. Steps depend on order: the deletion expects the row that the edit created.
 */
package com.valtano.addtextandtimestampongalleryphotos.fragment;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.app;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.grantPermissions;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.database.SignatureDBHandler;
import com.valtano.addtextandtimestampongalleryphotos.model.SignatureModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignatureFormatFragmentTest {

    private static View row(View screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_single_item);
        // Only children currently attached to the RecyclerView are searched, so the wanted row
        // must be laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.img_font)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with its text, instead of returning null and failing later
        // on a click.
        throw new AssertionError("no row " + text);
    }

    /** Edits the row's text in the signature dialog and saves it. */
    private static void saveEdit(View screen, String row, String text) {
        row(screen, row).performClick();
        idle();
        // The latest dialog is the edit dialog just opened by the row click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_signature_input)).setText(text);
        dialog.findViewById(R.id.textview_save).performClick();
        idle();
    }

    private static List<String> stored() {
        List<String> signatures = new ArrayList<>();
        // A fresh handler is made on each call, so every call reads the current database rows.
        for (SignatureModel model : new SignatureDBHandler(app()).getAllCustomSign()) {
            signatures.add(model.getSignature());
        }
        return signatures;
    }

    @Test
    public void signatureIsAddedPickedAndDeleted() {
        grantPermissions();
        ActivityController<AutoStamperActivity> started = startMainScreen();
        AutoStamperActivity main = started.get();
        shown(main).getView().findViewById(R.id.relativelayout_signature).performClick();
        idle();
        shown(main).getView().findViewById(R.id.rel_lay_format).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        View screen = shown(main).getView();
        // Five signatures are stored before any edit.
        assertEquals(5, stored().size());
        RecyclerView list = screen.findViewById(R.id.recycler_view_single_item);
        // The first row's text is kept so its position can be compared after the activity pauses
        // and resumes.
        String top = ((TextView) list.getChildAt(0).findViewById(R.id.img_font)).getText().toString();
        started.pause().resume(); // the list keeps its order
        idle();
        assertEquals(top, ((TextView) list.getChildAt(0).findViewById(R.id.img_font)).getText().toString());
        // a default is stored already: offering it again stores nothing and says so
        assertFalse(new SignatureDBHandler(app()).addNewSign("Company Name ®", true, "false true"));

        // "Company Name ®" keeps its last word: the edit is saved as a new signature
        saveEdit(screen, "Company Name ®", "Acme Ltd");
        // Saving the edit also makes the new signature the one shown as selected on the format
        // screen.
        assertEquals("Acme Ltd ®", ((TextView) screen.findViewById(R.id.textview_custom_signature)).getText().toString());
        assertTrue(stored().contains("Acme Ltd ®"));
        saveEdit(screen, "Acme Ltd ®", "Acme Ltd"); // the same text again is not listed twice
        // The five stored signatures plus the one new signature give six rows; the second
        // identical save adds none.
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.recycler_view_single_item)).getAdapter().getItemCount());

        // The tick leaves the format screen for SignatureFragment with the last saved signature
        // selected.
        screen.findViewById(R.id.toolbar_select).performClick();
        idle();
        assertEquals("Acme Ltd ®", F.H());
        assertTrue(shown(main) instanceof SignatureFragment);

        shown(main).getView().findViewById(R.id.rel_lay_format).performClick();
        idle();
        // relClick inside the row opens the delete confirmation, not the edit dialog.
        row(shown(main).getView(), "Acme Ltd ®").findViewById(R.id.relClick).performClick();
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(stored().contains("Acme Ltd ®"));
        // Deleting the added signature brings the stored count back to the original five.
        assertEquals(5, stored().size());
        // After the selected signature is deleted, the selected value again matches the signature
        // text the format screen shows.
        assertEquals(((TextView) shown(main).getView().findViewById(R.id.textview_custom_signature)).getText().toString(), F.H());
    }
}
