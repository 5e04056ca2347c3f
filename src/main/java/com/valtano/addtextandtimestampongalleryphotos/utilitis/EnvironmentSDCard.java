package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the mounted storage volumes: the internal shared storage, SD cards and USB drives.
 */
public class EnvironmentSDCard {

    /**
     * One Device per volume that holds an app-specific folder. The first one is the primary
     * storage.
     */
    public static List<Device> getExternalStorage(Context context) {
        List<Device> devices = new ArrayList<>();
        for (File appDir : context.getExternalFilesDirs(null)) {
            if (appDir == null) {
                continue;
            }
            String path = appDir.getAbsolutePath();
            int end = path.indexOf("/Android/data/");
            if (end > 0) {
                devices.add(new Device(context, path.substring(0, end), appDir));
            }
        }
        return devices;
    }

    /**
     * The root folder of a volume. Types: "intern", "MicroSD", "USB", or "unbekannt" for a path
     * the system does not know as a volume. Access: "readwrite", "apponly" (only the app's own
     * folder is writable), "readonly" or "none".
     */
    public static class Device extends File {
        private final File appDir;
        private final String type;
        private final String state;

        Device(Context context, String root, File appDir) {
            super(root);
            this.appDir = appDir;
            this.state = Environment.getExternalStorageState(appDir);
            this.type = typeOf(context, appDir);
        }

        public String getType() {
            return type;
        }

        public boolean isAvailable() {
            return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
        }

        public String getAccess() {
            if (!isAvailable()) {
                return "none";
            }
            if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                return "readonly";
            }
            if (canWrite()) {
                return "readwrite";
            }
            return appDir.canWrite() ? "apponly" : "readonly";
        }

        private static String typeOf(Context context, File appDir) {
            try {
                if (!Environment.isExternalStorageRemovable(appDir)) {
                    return "intern";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
                    StorageVolume volume = storageManager.getStorageVolume(appDir);
                    String description = volume == null ? null : volume.getDescription(context);
                    if (description != null && description.toUpperCase(Locale.ROOT).contains("USB")) {
                        return "USB";
                    }
                }
                return "MicroSD";
            } catch (IllegalArgumentException e) {
                return "unbekannt";
            }
        }
    }
}
