package com.valtano.addtextandtimestampongalleryphotos.adapter;

import static com.valtano.addtextandtimestampongalleryphotos.TestApp.idle;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.shown;
import static com.valtano.addtextandtimestampongalleryphotos.TestApp.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.TestApp;
import com.valtano.addtextandtimestampongalleryphotos.activity.AutoStamperActivity;
import com.valtano.addtextandtimestampongalleryphotos.fragment.SingleItemListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SingleListItemFontStyleAdapterTest {

    @Test
    public void fontStyleListComesFromTheServerAndItsFontDownloads() throws Exception {
        TestApp.apiServer();
        TestApp.grantPermissions();
        AutoStamperActivity main = TestApp.startMainScreen().get();
        shown(main).getView().findViewById(R.id.relativelayout_date_time).performClick();
        idle();
        shown(main).getView().findViewById(R.id.rel_lay_font_style).performClick();
        idle();
        assertTrue(shown(main) instanceof SingleItemListFragment);

        RecyclerView list = shown(main).getView().findViewById(R.id.recycler_view_single_item);
        // the server's three date/time fonts; the first is fetched as soon as it is shown
        until(() -> list.getChildCount() == 3);
        byte[] served = Files.readAllBytes(new File("stubs/server/data/fonts/DateTime_ROBOTO_REGULAR_0.TTF").toPath());
        File font = new File(main.getFilesDir(), "font/DateTime_ROBOTO_REGULAR_0.TTF");
        until(() -> font.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(font.toPath()));
    }
}
