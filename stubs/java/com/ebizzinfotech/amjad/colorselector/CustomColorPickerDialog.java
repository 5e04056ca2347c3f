/*
 * Replacement for the colour selector module's picker dialog (not published anywhere), a platform
 * DialogFragment. Hue, saturation and value bars pick an opaque colour, a fourth bar the
 * transparency percent given to newInstance; a swatch previews both. OK (android.R.id.button1)
 * calls onOk with the colour and that percent and dismisses; Cancel or back calls onCancel.
 * Tests can choose without touch through setColor and setAlphaPercent.
 */
package com.ebizzinfotech.amjad.colorselector;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class CustomColorPickerDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    public interface OnAmbilWarnaListener {
        void onCancel(CustomColorPickerDialog dialog);

        void onOk(CustomColorPickerDialog dialog, int color, int alpha);
    }

    private OnAmbilWarnaListener listener;
    private final float[] hsv = new float[3];
    private int color = Color.WHITE, alphaPercent;
    private SeekBar hue, saturation, value, alpha;
    private View preview;
    private boolean syncing;

    public static CustomColorPickerDialog newInstance(Context context, int initialColor, int alphaPercent, OnAmbilWarnaListener listener) {
        CustomColorPickerDialog dialog = new CustomColorPickerDialog();
        dialog.listener = listener;
        dialog.setColor(initialColor);
        dialog.setAlphaPercent(alphaPercent);
        return dialog;
    }

    /** Takes the colour's RGB; its alpha is ignored. */
    public void setColor(int color) {
        this.color = color | 0xff000000;
        Color.colorToHSV(this.color, hsv);
        sync();
    }

    public void setAlphaPercent(int percent) {
        alphaPercent = Math.max(0, Math.min(100, percent));
        sync();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, 0);
        preview = new View(context);
        root.addView(preview, -1, 3 * pad);
        hue = bar(root, "Hue", 360);
        saturation = bar(root, "Saturation", 100);
        value = bar(root, "Brightness", 100);
        alpha = bar(root, "Transparency %", 100);
        sync();
        return new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.onOk(this, color, alphaPercent);
                    dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) listener.onCancel(this);
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel(this);
    }

    private SeekBar bar(LinearLayout root, String label, int max) {
        TextView text = new TextView(root.getContext());
        text.setText(label);
        root.addView(text);
        SeekBar bar = new SeekBar(root.getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(this);
        root.addView(bar);
        return bar;
    }

    /** Puts the chosen colour and transparency on the bars and the preview. */
    private void sync() {
        if (preview == null) return;
        syncing = true;
        hue.setProgress(Math.round(hsv[0]));
        saturation.setProgress(Math.round(hsv[1] * 100));
        value.setProgress(Math.round(hsv[2] * 100));
        alpha.setProgress(alphaPercent);
        syncing = false;
        preview.setBackgroundColor(color & 0xffffff | Math.round(255 * (100 - alphaPercent) / 100f) << 24);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (syncing) return;
        if (bar == alpha) {
            alphaPercent = progress;
        } else {
            hsv[0] = hue.getProgress();
            hsv[1] = saturation.getProgress() / 100f;
            hsv[2] = value.getProgress() / 100f;
            color = Color.HSVToColor(hsv);
        }
        sync();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    public void onStopTrackingTouch(SeekBar bar) {}
}
