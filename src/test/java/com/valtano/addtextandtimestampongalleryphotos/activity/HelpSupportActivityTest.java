/*
 * Opens the help screen from the main screen's drawer and tests each of its rows: the FAQ list and
 * votes against the shared ApiServer, failures with the API host pointed at localhost:1 or at a
 * local HttpServer that answers 500, the contact and error forms that refuse short messages and
 * start a mail intent, and the privacy policy browser offline and online. Work on other threads is
 * waited for with until(), which polls a condition, or settle(), which just runs the looper for a
 * while. Messages are read by searching the decor view for the snackbar's text view.
 */
package com.valtano.addtextandtimestampongalleryphotos.activity;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.drawerItem;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.settle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.startMainScreen;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.until;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.withApiHost;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;
import com.valtano.addtextandtimestampongalleryphotos.fragment.FrequentAnswerQuestionDetailFragment;
import com.valtano.addtextandtimestampongalleryphotos.fragment.FrequentAnswerQuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HelpSupportActivityTest {

    /**
     * drawerItem gives the intent the drawer tap started, and building HelpSupportActivity from it
     * mirrors the system starting that screen.
     */
    private static HelpSupportActivity openHelp() {
        Intent help = drawerItem(startMainScreen().get(), R.id.nav_help_support);
        return Robolectric.buildActivity(HelpSupportActivity.class, help).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown in the view tree, or null. */
    private static String snackbar(View view) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = snackbar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void faqListAndAVoteAnsweredByTheServer() throws Exception {
        // The shared server must be running before the help screen asks it for the FAQ list.
        ApiServer server = TestApp.apiServer();
        HelpSupportActivity help = openHelp();
        help.findViewById(R.id.relativelayout_faq).performClick();
        idle();

        RecyclerView list = help.findViewById(R.id.recycler_view_single_item);
        // The list arrives from another thread, so the test polls until three rows are laid out;
        // the row at index 1 is the one checked.
        until(() -> list.getChildCount() == 3);
        assertEquals("Where are the stamped photos saved?", text(list.getChildAt(1), R.id.textview_faq_question));

        list.getChildAt(1).performClick();
        idle();
        View detail = shown(help).getView();
        assertTrue(shown(help) instanceof FrequentAnswerQuestionDetailFragment);
        assertEquals("Where are the stamped photos saved?", text(detail, R.id.textview_faq_question));
        assertTrue(text(detail, R.id.textview_faq_answer).startsWith("In Pictures/Timestamp Photos"));

        detail.findViewById(R.id.button_yes).performClick();
        // The vote is sent off the main thread; until() waits up to 500 rounds of 10 ms looper
        // time plus a 10 ms sleep before failing with "timed out".
        until(() -> "Thank you for your feedback.".equals(snackbar(help.getWindow().getDecorView())));
        // The server must have recorded the vote as "2:Yes".
        assertTrue(server.votes.contains("2:Yes"));
        // Once the answer is handled, the progress view is hidden again.
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_progress).getVisibility());
    }

    /** The answer screen of the second FAQ, opened from the list the server gives. */
    private static View openAnswer(HelpSupportActivity help) throws Exception {
        // Called only so the shared server is running; its return value is not needed.
        TestApp.apiServer();
        help.findViewById(R.id.relativelayout_faq).performClick();
        idle();
        RecyclerView list = help.findViewById(R.id.recycler_view_single_item);
        until(() -> list.getChildCount() == 3);
        list.getChildAt(1).performClick();
        idle();
        return shown(help).getView();
    }

    @Test
    public void faqRowStillOpensAfterARefreshThatFailed() throws Exception {
        TestApp.apiServer();
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<HelpSupportActivity> controller = Robolectric.buildActivity(HelpSupportActivity.class,
                drawerItem(startMainScreen().get(), R.id.nav_help_support)).setup();
        HelpSupportActivity help = controller.get();
        help.findViewById(R.id.relativelayout_faq).performClick();
        idle();
        RecyclerView list = help.findViewById(R.id.recycler_view_single_item);
        until(() -> list.getChildCount() == 3);

        // back in the app while the server can't be reached: the list is asked for again and fails
        withApiHost("http://localhost:1", () -> {
            // The pause and resume must happen while the host setting still points at localhost:1,
            // so they stay inside withApiHost.
            controller.pause().resume();
            settle();
        });
        // A row from the first, successful load must still open its answer after the failed
        // reload.
        list.getChildAt(1).performClick();
        idle();
        assertTrue(shown(help) instanceof FrequentAnswerQuestionDetailFragment);
    }

    @Test
    public void leavingTheAnswerBeforeTheFeedbackFailsIsNoCrash() throws Exception {
        // Back is pressed right after the vote tap, so the failed request's callback runs after
        // the answer fragment has gone; the test passes if nothing throws and the FAQ list shows
        // again.
        HelpSupportActivity help = openHelp();
        View detail = openAnswer(help);
        withApiHost("http://localhost:1", () -> {
            detail.findViewById(R.id.button_yes).performClick();
            help.onBackPressed();
            settle();
        });
        assertTrue(shown(help) instanceof FrequentAnswerQuestionFragment);
    }

    @Test
    public void leavingTheAnswerBeforeTheFeedbackIsThankedIsNoCrash() throws Exception {
        HelpSupportActivity help = openHelp();
        View detail = openAnswer(help);
        // Same order as the test above, but the shared server answers, so the thank-you callback
        // arrives after the fragment is gone.
        detail.findViewById(R.id.button_yes).performClick();
        help.onBackPressed();
        settle();
        assertTrue(shown(help) instanceof FrequentAnswerQuestionFragment);
    }

    @Test
    public void feedbackTheServerRefusesEndsTheWaitWithAMessage() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress(); a backlog of 0
        // leaves the system default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            // Every request gets status 500, and length -1 sends no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        HelpSupportActivity help = openHelp();
        View detail = openAnswer(help);
        try {
            withApiHost("http://localhost:" + refusing.getAddress().getPort(), () -> {
                detail.findViewById(R.id.button_yes).performClick();
                // Polled until the snackbar shows server_message, so the 500 answer must reach the
                // screen as that message.
                until(() -> help.getString(R.string.server_message).equals(snackbar(help.getWindow().getDecorView())));
            });
        } finally {
            // Stopped with no delay in a finally block, so the server does not outlive the test
            // even when the wait times out.
            refusing.stop(0);
        }
        assertEquals(View.GONE, detail.findViewById(R.id.linearlayout_progress).getVisibility());
    }

    /** Types the message into the form the help row opens, taps send and returns the mail intent started, if any. */
    private static Intent send(HelpSupportActivity help, int row, int field, String message) {
        // Tapping the row replaces the help screen's fragment with its form, which is then read
        // through shown().
        help.findViewById(row).performClick();
        idle();
        View form = shown(help).getView();
        ((EditText) form.findViewById(field)).setText(message);
        form.findViewById(R.id.toolbar_select).performClick();
        idle();
        // Null when nothing was started, which is what the refused cases assert.
        return shadowOf(help).getNextStartedActivity();
    }

    private static void assertMail(HelpSupportActivity help, Intent mail, int subject, String body) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{help.getString(R.string.app_recipient)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(help.getString(subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the body is compared, since the text goes on after the message and the
        // blank line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(body));
    }

    @Test
    public void contactMessageTooShortIsRefusedAndAGoodOneGoesToMail() {
        HelpSupportActivity help = openHelp();

        // The refused message has 11 characters and the accepted one 12; the refusal is read from
        // the snackbar, and no mail intent is started.
        assertNull(send(help, R.id.relativelayout_contact_support, R.id.edittext_contact_support, "Hello there"));
        assertEquals(help.getString(R.string.txt_send_error_message), snackbar(help.getWindow().getDecorView()));

        Intent mail = send(help, R.id.relativelayout_contact_support, R.id.edittext_contact_support, "Hello there!");
        assertMail(help, mail, R.string.email_subject_contact_support, "Contact Support Message :Hello there!\n\n");
    }

    @Test
    public void errorReportTooShortIsRefusedAndAGoodOneGoesToMail() {
        HelpSupportActivity help = openHelp();

        // The refused report has 28 characters and the accepted one 33; as with contact support,
        // only the snackbar answers the short one.
        assertNull(send(help, R.id.relativelayout_senderror, R.id.edittext_error_message, "The date is drawn twice here"));
        assertEquals(help.getString(R.string.txt_send_error_message), snackbar(help.getWindow().getDecorView()));

        Intent mail = send(help, R.id.relativelayout_senderror, R.id.edittext_error_message, "The date is drawn twice on photos");
        assertMail(help, mail, R.string.email_subject_send_error_title, "Error message :The date is drawn twice on photos\n\n");
    }

    @Test
    public void privacyPolicyBrowserShowsNoInternetOfflineAndLoadsOnTryAgain() {
        HelpSupportActivity help = openHelp();
        help.findViewById(R.id.relativelayout_privacy_policy).performClick();
        // The privacy row starts the browser screen; the intent is only recorded, so the browser
        // is built from it below.
        Intent page = shadowOf(help).getNextStartedActivity();

        ConnectivityManager connectivity = (ConnectivityManager) help.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before the retry.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built while offline, the browser must show the no-internet view, hide the WebView and
        // load no page.
        InternalBrowserActivity browser = Robolectric.buildActivity(InternalBrowserActivity.class, page).setup().get();
        WebView web = browser.findViewById(R.id.webview_internal);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.include_no_internet).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertNull(shadowOf(web).getLastLoadedUrl());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Try again is tapped after the network is restored, so this time the WebView must load
        // the privacy policy page.
        browser.findViewById(R.id.textview_try_again).performClick();
        assertEquals(View.GONE, browser.findViewById(R.id.include_no_internet).getVisibility());
        assertEquals("http://www.vendor.example/privacy-policy-app", shadowOf(web).getLastLoadedUrl());
    }
}
