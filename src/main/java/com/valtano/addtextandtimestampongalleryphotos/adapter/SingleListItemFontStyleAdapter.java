/*
 * Shows font-style preview images, tracks the chosen row in pos and downloads missing font files
 * into the app's files/font folder. The constructor flag picks the preview image array and the
 * getter that gives the starting pos. During binding, files/font/<name> decides the row's look: a
 * missing file shows a download icon (row 0 is fetched automatically instead), and a present file
 * shows a check on the row at pos. While J.O() returns 0, rows after the first show a pro badge,
 * and clicking one opens a purchase dialog instead of selecting it. DownloadFileFromURL fetches
 * from BuildConfig.HOST_FONT and rebinds every row after a successful download.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.BuildConfig;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.activity.InAppNewAct;
import com.valtano.addtextandtimestampongalleryphotos.model.FontData;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.F;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.X;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SingleListItemFontStyleAdapter extends RecyclerView.Adapter<SingleListItemFontStyleAdapter.SingleListItemHolder> {


    private Activity mActivity;
    private ArrayList<FontData> mFontList;
    /**
     * Preview images indexed by row position. Only the constructor switch sets this field, so a
     * flag other than 0, 1 or 2 leaves it null.
     */
    private TypedArray font_image_array;
    /**
     * Selected row. The starting value comes from a getter chosen by the constructor flag. onClick
     * changes it before any needed download has finished.
     */
    private int pos;
    static { System.loadLibrary("Native"); }
    private CommonFunction mCommonFunction;
    private ConnectionDetector connectionDetector;

    public int getPosition() {
        return pos;
    }

    public SingleListItemFontStyleAdapter(Activity mActivity, ArrayList<FontData> fontName, int intFlagDateAndSign) {


        this.mActivity = mActivity;
        A.V(mActivity);
        mCommonFunction = new CommonFunction();
        connectionDetector = new ConnectionDetector();
        this.mFontList = fontName;

        // Flags 0 and 1 share the date image array but read their start position from F.DP() and
        // F.FLP() respectively. Flag 2 uses the sign image array and X.FSP().
        switch (intFlagDateAndSign) {
            case 0:
                font_image_array = this.mActivity.getResources().obtainTypedArray(R.array.date_font_image_array);
                pos = F.DP();
                break;
            case 1:
                font_image_array = this.mActivity.getResources().obtainTypedArray(R.array.date_font_image_array);
                pos = F.FLP();
                break;
            case 2:
                font_image_array = this.mActivity.getResources().obtainTypedArray(R.array.sign_font_image_array);
                pos = X.FSP();
                break;
        }
    }
    public void refreshAdapter(ArrayList<FontData> fontList) {

        // The given list is copied into a new ArrayList, so later changes to the caller's list
        // reach the adapter only through another refreshAdapter call. Every row is then rebound.
        mFontList = new ArrayList<FontData>(fontList);
        notifyDataSetChanged();

    }
    /*Here onCreateViewHolder this is used for called for RecyclerView that are used for to generate view. It will be return inner class that is defined below for set data in list*/
    @Override
    public SingleListItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_fontstyle, parent, false);
        return new SingleListItemHolder(view);
    }



    /*Here onBindViewHolder() that is used for when data will be put on item of List*/
    @Override
    public void onBindViewHolder(final SingleListItemHolder holder, int position) {

        // The image array may be shorter than the font list. Rows past its end keep the image from
        // the layout.
        if (position >= 0 && position < font_image_array.length())
            holder.img_font.setImageResource(font_image_array.getResourceId(position, 0));


        // A font counts as downloaded only when files/font/<fontName> exists. onClick and the
        // download task use the same path.
        File fontFile = new File(mActivity.getFilesDir(), "font/" + mFontList.get(position).getFontName());
        if (!fontFile.exists()) {
            // A missing font after the first row shows the download icon, and its preview is
            // dimmed to 40% opacity.
            if(position>0) {
                holder.isChecked.setVisibility(View.VISIBLE);
                holder.isChecked.setImageResource(R.drawable.ic_file_download_black_24dp);
                holder.img_font.setAlpha(0.4f);
            }else  {
                // the first font is downloaded automatically when missing
                if (!fontFile.exists() && connectionDetector.check_internet(mActivity)) {
                    // No progress bar or marker is passed, so only the rebind after a successful
                    // download changes this row. execute places the task on AsyncTask's serial
                    // executor.
                    new DownloadFileFromURL(mFontList.get(position).getFontName(), null, null).execute();
                }

            }
        } else {
                // Present fonts show at full opacity. Only the row at pos gets the check, so
                // moving the selection requires all rows to be rebound.
                holder.img_font.setAlpha(1.0f);
                if (pos == position) {

                    holder.isChecked.setImageResource(R.mipmap.g_check);
                    holder.isChecked.setVisibility(View.VISIBLE);


                } else {
                    holder.isChecked.setVisibility(View.INVISIBLE);
                }
        }


        // The pro badge is always hidden on row 0. Other rows show it only while J.O() returns 0.
        if(position>0) {
            if (J.O()==0) {
                holder.img_pro.setVisibility(View.VISIBLE);
            }
            else {
                holder.img_pro.setVisibility(View.GONE);
            }
        } else {
            holder.img_pro.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mFontList.size();
    }

    class SingleListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img_font, img_pro;
        private TextView tv_font;
        private ImageView isChecked;
        private ProgressBar progress;

       SingleListItemHolder(View view) {
            super(view);


            img_font = view.findViewById(R.id.img_font);
            isChecked = view.findViewById(R.id.img_select);
            progress = view.findViewById(R.id.font_progress);
            img_pro = view.findViewById(R.id.tmg_pro);
            view.setOnClickListener(this);
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View v) {


            if (getAdapterPosition() >= 0 && getAdapterPosition() < mFontList.size()) {
                // single item selection code
                if (J.O() == 0 && getAdapterPosition() > 0) {
                    createInAppDialog(v);
                } else {
                    // pos is set before any download starts. A later rebind, such as the one after
                    // a successful download, then draws the check on this row.
                    pos = getAdapterPosition();


                    if (pos > 0) {
                        File fontFile = new File(mActivity.getFilesDir(), "font/" + mFontList.get(pos).getFontName());
                        if (!fontFile.exists()) {
                            // With internet, the download runs on THREAD_POOL_EXECUTOR, so several
                            // fonts can download in parallel, and the row's own progress bar and
                            // marker are handed to the task. Without internet, only a snackbar is
                            // shown: pos has already moved, but no row is rebound.
                            if(connectionDetector.check_internet(mActivity))
                                new DownloadFileFromURL(mFontList.get(pos).getFontName(), progress, isChecked)
                                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            else
                                mCommonFunction.showSnackBar(v, mActivity.getResources().getString(R.string.no_internet_available));
                        } else {

                            // The file is present, so every row is rebound and the check moves
                            // from the old row to pos.
                            SingleListItemFontStyleAdapter.this.notifyDataSetChanged();
                        }
                    } else {

                        // Row 0 skips both the pro gate and the file check, and is selected
                        // straight away.
                        SingleListItemFontStyleAdapter.this.notifyDataSetChanged();
                    }

                }
            }
        }

    }


    /**
     * Fetches one font file on a background thread into files/font/<fontName>. The result is the
     * font name on success and null on any other path.
     */
    private class DownloadFileFromURL extends AsyncTask<Void, Integer, String> {

        String fontName;
        public static final String TAG = "DownloadFileFromURL";
        ProgressBar progress;
        ImageView isChecked;


        /**
         * progress and isChecked are null for the automatic first-font download. Every later use
         * of them checks for null first.
         */
        private DownloadFileFromURL(String fontName, ProgressBar progress, ImageView isChecked) {
            this.fontName = fontName;
            if (progress != null)
                this.progress = progress;
            if (isChecked != null)
                this.isChecked = isChecked;
        }

        /**
         * Before starting background thread
         * Show progress bar
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // While the download runs, the row's marker is hidden and its spinner is shown.
            if (isChecked != null)
                isChecked.setVisibility(View.GONE);
            if (progress != null)
                progress.setVisibility(View.VISIBLE);
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(Void... params) {

            // Only a completed download returns the font name. Otherwise nothing is kept, and
            // onPostExecute leaves the list as it is.
            if(connectionDetector.check_internet(mActivity)) {

                URL url = null;
                try {
                    // The URL is BuildConfig.HOST_FONT, then a slash, then the font name. If the
                    // result is malformed, url stays null and no connection is opened.
                    url = new URL(BuildConfig.HOST_FONT + "/" + fontName);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection connection = null;
                if (url != null) {
                    try {
                        connection = (HttpURLConnection) url.openConnection();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                InputStream input = null;
                try {
                    if (connection != null) {
                        // getInputStream sends the request. It throws IOException when the request
                        // fails, and HttpURLConnection also throws it for error statuses of 400
                        // and above, which leaves input null.
                        input = new BufferedInputStream(connection.getInputStream());

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                OutputStream output = null;
                // The file is created only once the server's answer can be read. The font directory
                // must already exist, because FileOutputStream does not create parent folders.
                if (input != null && mActivity != null && mActivity.getFilesDir() != null) {
                    try {
                        output = new FileOutputStream(mActivity.getFilesDir().toString() + "/font/" + fontName);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                try {


                    // Bytes are copied in 1024-byte chunks until read returns -1 at the end of the
                    // stream.
                    byte data[] = new byte[1024];
                    int count;


                    if (input != null) {
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        output.flush();

                        output.close();
                        input.close();
                        // Streams are closed only after the whole body has been written and
                        // flushed. Only then does the task report success.
                        return fontName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A part-written file would count as downloaded, so it is removed.
                    new File(mActivity.getFilesDir(), "font/" + fontName).delete();
                } finally {
                    connection.disconnect();
                }
            }

            // Reached when there is no internet, or when no input stream could be opened.
            return null;

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }


        @Override
        protected void onPostExecute(String downloadedFontName) {

            // For downloads started by a click, the marker is restored and the spinner hidden
            // whether or not the download succeeded.
            if (isChecked != null)
                isChecked.setVisibility(View.VISIBLE);
            if (progress != null)
                progress.setVisibility(View.GONE);
                // Rebinds every row, so a newly present file switches its row from the download
                // icon to the normal preview. A failed download is not rebound, since each bind of
                // the missing first font would start it again at once.
                if (downloadedFontName != null)
                    SingleListItemFontStyleAdapter.this.notifyDataSetChanged();
        }


    }

    /*this createInAppDialog is used to show inapp popup*/
    private void createInAppDialog(final View v) {
        // The dialog is built only while an activity is held. It uses that activity for its
        // strings and for starting InAppNewAct.
        if (mActivity != null) {

            AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(mActivity);
            mAlertDialogBuilder.setMessage(mActivity.getString(R.string.add_font_inapp_msg));
            mAlertDialogBuilder.setPositiveButton(mActivity.getString(R.string.pro),
                    new DialogInterface.OnClickListener() {
                        // This detector checks the connection at the moment the pro button is
                        // tapped, not when the dialog is built.
                        private ConnectionDetector mConnectionDetector = new ConnectionDetector();

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (mConnectionDetector.check_internet(mActivity)) {
                                Intent intent = new Intent(mActivity, InAppNewAct.class);
                                mActivity.startActivity(intent);
                            } else {
                                // Without internet, the snackbar is anchored to the row view that
                                // was clicked, and the purchase screen is not opened.
                                mCommonFunction.showSnackBar(v, mActivity.getString(R.string.no_internet_available));
                            }
                        }
                    });
            mAlertDialogBuilder.setNegativeButton(mActivity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing but close the dialog
                    dialog.dismiss();
                }
            });

            mAlertDialogBuilder.create().show();

        }

    }
}
