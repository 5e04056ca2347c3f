/*
 * Replacement for the builder of the nguyenhoanglam ImagePicker library (1.4.x API), which no
 * registry here serves. start() opens ImagePickerActivity for result; the picked images come back
 * as Image parcelables under EXTRA_IMAGES. There is no camera tile, so setShowCamera is only kept.
 */
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {
    public static final String EXTRA_IMAGES = "ImagePickerImages";
    static final String EXTRA_STATUS_BAR_COLOR = "statusBarColor";
    static final String EXTRA_TOOLBAR_COLOR = "toolbarColor";
    static final String EXTRA_BACKGROUND_COLOR = "backgroundColor";
    static final String EXTRA_FOLDER_MODE = "folderMode";
    static final String EXTRA_MAX_SIZE = "maxSize";
    static final String EXTRA_NUMBER_INDICATOR = "showNumberIndicator";
    static final String EXTRA_FOLDER_TITLE = "folderTitle";
    static final String EXTRA_IMAGE_TITLE = "imageTitle";
    static final String EXTRA_MULTIPLE = "multipleMode";

    public static Builder with(Activity activity) { return new Builder(activity); }

    public static class Builder {
        private final Activity activity;
        private final Intent intent;
        private int requestCode = 100;

        Builder(Activity activity) {
            this.activity = activity;
            intent = new Intent(activity, ImagePickerActivity.class);
        }

        public Builder setStatusBarColor(String color) { intent.putExtra(EXTRA_STATUS_BAR_COLOR, color); return this; }

        public Builder setToolbarColor(String color) { intent.putExtra(EXTRA_TOOLBAR_COLOR, color); return this; }

        public Builder setBackgroundColor(String color) { intent.putExtra(EXTRA_BACKGROUND_COLOR, color); return this; }

        public Builder setFolderMode(boolean folderMode) { intent.putExtra(EXTRA_FOLDER_MODE, folderMode); return this; }

        public Builder setMaxSize(int maxSize) { intent.putExtra(EXTRA_MAX_SIZE, maxSize); return this; }

        public Builder setShowNumberIndicator(boolean show) { intent.putExtra(EXTRA_NUMBER_INDICATOR, show); return this; }

        public Builder setFolderTitle(String title) { intent.putExtra(EXTRA_FOLDER_TITLE, title); return this; }

        public Builder setImageTitle(String title) { intent.putExtra(EXTRA_IMAGE_TITLE, title); return this; }

        public Builder setMultipleMode(boolean multiple) { intent.putExtra(EXTRA_MULTIPLE, multiple); return this; }

        public Builder setRequestCode(int requestCode) { this.requestCode = requestCode; return this; }

        public Builder setShowCamera(boolean showCamera) { return this; }

        public void start() { activity.startActivityForResult(intent, requestCode); }
    }
}
