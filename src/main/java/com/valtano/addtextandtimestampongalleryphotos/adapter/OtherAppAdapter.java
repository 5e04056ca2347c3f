/*
 * Fills rows with the name, description and icon of each OtherAppGetSet, loading the icon URL
 * through Glide. A tap passes the row's package name and short URL to checkAppIsInstallOrNot. That
 * method launches the app when it is installed and has a launch intent. Otherwise, if there is a
 * connection, it tries the short URL, then a market: URI for the package, and shows a snackbar if
 * neither opens. Without a connection it shows the no-internet message. MyStartActivity turns a
 * missing activity into a false return so these fallbacks can chain.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.model.OtherAppGetSet;
import com.valtano.addtextandtimestampongalleryphotos.util.ConnectionDetector;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;

import java.util.ArrayList;

/**
 * Lists other apps. Tapping a row launches the app if it is installed with a launcher activity,
 * or else tries its store links.
 */
public class OtherAppAdapter extends RecyclerView.Adapter<OtherAppAdapter.SingleListItemHolder> {
    private static final String TAG = "AdapterOtherApps";

    private ArrayList<OtherAppGetSet> mOtherAppGetSet;
    private Context mContext;
    private CommonFunction mCommonFunction = new CommonFunction();



    public OtherAppAdapter(Context context, ArrayList<OtherAppGetSet> otherAppGetSet) {
        this.mContext = context;
        this.mOtherAppGetSet = otherAppGetSet;

    }


    @Override
    public SingleListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (new SingleListItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_appsin, parent, false)));
    }

    @Override
    public void onBindViewHolder(SingleListItemHolder holder, final int position) {
        // Any exception while binding is swallowed, which can leave the row partly filled and
        // without its click listener.
        try {
            // Concatenating with "" makes a null name or description show as the text "null".
            holder.mItemName.setText("" + mOtherAppGetSet.get(position).getApp_name());
            holder.mItemDesc.setText("" + mOtherAppGetSet.get(position).getApp_desc());

            // The icon is fetched from the model's URL, and Glide fills mImageIcon when the load
            // completes.
            Glide.with(mContext).load(mOtherAppGetSet.get(position).getApp_icon_url()).into(holder.mImageIcon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time selects the model for the tap; holders
                    // here are never recycled.
                    checkAppIsInstallOrNot(mOtherAppGetSet.get(position).getApp_package_name(),mOtherAppGetSet.get(position).getApp_short_url(),view);
                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        return mOtherAppGetSet.size();
    }


    class SingleListItemHolder extends RecyclerView.ViewHolder {

        private TextView mItemName,mItemDesc,mImageInstall;
        private ImageView mImageIcon;
        SingleListItemHolder(View itemView) {
            super(itemView);
            mItemName = itemView.findViewById(R.id.text_view_app_name);
            mItemDesc = itemView.findViewById(R.id.text_view_app_desc);
            mImageIcon = itemView.findViewById(R.id.image_icon);
            mImageInstall = itemView.findViewById(R.id.text_install);
            // Non-recyclable holders keep the click listener set for the position they were bound
            // to.
            setIsRecyclable(false);
        }

    }
    // Launches the app if installed with a launcher activity, otherwise opens its store page
    private void checkAppIsInstallOrNot(String appPackageName,String shortUrl,View view) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity. An
        // installed app without one therefore goes to the link fallbacks.
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(appPackageName);
        if (appInstalledOrNot(appPackageName) && launchIntent != null) {
            mContext.startActivity(launchIntent);
        } else {
            ConnectionDetector cd = new ConnectionDetector();
            // With no connection, no link is tried and only the message is shown.
            if (cd.check_internet(mContext)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(shortUrl));
                if (!MyStartActivity(mContext,intent)) {
                    // This reuses the same intent with a new data URI and runs only when no
                    // activity accepted the short URL.
                    intent.setData(Uri.parse("market://details?id=" + appPackageName));
                    if (!MyStartActivity(mContext,intent)) {
                        mCommonFunction.showSnackBar(view, "Application Not Available");
                    }
                }
            }else {
                mCommonFunction.showSnackBar(view,mContext.getResources().getString(R.string.no_internet_available));
            }
        }
    }


    /**
     * Returns false only for ActivityNotFoundException; any other exception from startActivity
     * reaches the caller.
     */
    private boolean MyStartActivity(Context context, Intent aIntent) {
        try {
            context.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent. GET_ACTIVITIES only
     * adds activity data to a result that is discarded here.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}
