/*
 * Stand-in for the device media provider's consent prompt: the activity behind the PendingIntent
 * that MediaStore.createWriteRequest returns (see MediaProvider). Allow answers RESULT_OK;
 * Deny or back answers RESULT_CANCELED.
 */
package com.android.providers.media;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionActivity extends Activity {
    static final String EXTRA_COUNT = "count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        int count = getIntent().getIntExtra(EXTRA_COUNT, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        message.setText("Allow " + getApplicationInfo().loadLabel(getPackageManager()) + " to modify "
                + count + (count == 1 ? " photo?" : " photos?"));
        layout.addView(message);
        Button allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(allow);
        Button deny = new Button(this);
        deny.setText("Deny");
        deny.setOnClickListener(v -> finish());
        layout.addView(deny);
        setContentView(layout);
    }
}
