/*
 * Shows a list of option strings and marks chosen rows with a check icon and the primary text
 * color. Row 0 is marked when N.GT() is true. Any other row is marked when V.GT() is true and its
 * text equals the Vertical string, or when H.GT() is true and its text equals the Horizontal
 * string. The premium badge is hidden on row 0, and on other rows when J.O() is above zero. Rows
 * have no click handling here, so the marks change only when the adapter is rebound.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.H;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.J;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.N;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.V;

import java.util.ArrayList;

public class DateFormatOptionAdapter extends RecyclerView.Adapter<DateFormatOptionAdapter.ViewHolder> {
    ArrayList<String> moArrayListOption;
    Context moContext;
    static {
        System.loadLibrary("Native");
    }


    public DateFormatOptionAdapter(Context context, ArrayList<String> onlineArrayList) {
        moContext = context;
        moArrayListOption = onlineArrayList;
    }

    @Override
    public DateFormatOptionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        View v1 = mInflater.inflate(R.layout.cell_onlineview, viewGroup, false);
        return new DateFormatOptionAdapter.ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(final DateFormatOptionAdapter.ViewHolder viewHolder, final int i) {

        // The typeface is built from the asset on every bind, so ROBOTO_MEDIUM.TTF must exist in
        // assets or createFromAsset throws.
        Typeface font = Typeface.createFromAsset(moContext.getAssets(), "ROBOTO_MEDIUM.TTF");
        viewHolder.moTextview.setTypeface(font);
        // A reused row starts unselected, as the layout has it.
        viewHolder.img_selected.setVisibility(View.GONE);
        viewHolder.moTextview.setTextColor(moContext.getResources().getColor(R.color.text_primary));

        // Row 0 is matched by position alone. Later rows are matched by comparing their text with
        // resource strings, so their order in the list does not affect which one is marked.
        if (i == 0) {
            if (N.GT()) {
                viewHolder.img_selected.setVisibility(View.VISIBLE);
                viewHolder.mliPremium.setVisibility(View.GONE);
                viewHolder.moTextview.setTextColor(moContext.getResources().getColor(R.color.colorPrimary));
                viewHolder.moTextview.setText(moArrayListOption.get(i));
            } else {
                viewHolder.mliPremium.setVisibility(View.GONE);
                viewHolder.moTextview.setText(moArrayListOption.get(i));
            }
        } else {
            if (J.O() > 0)
                viewHolder.mliPremium.setVisibility(View.GONE);
            // The Vertical and Horizontal checks run one after the other. A row matching neither
            // string still gets its text from the else branches.
            if (V.GT() && moArrayListOption.get(i).equals(moContext.getResources().getString(R.string.Vertical))) {
                viewHolder.img_selected.setVisibility(View.VISIBLE);
                viewHolder.moTextview.setText(moArrayListOption.get(i));
                viewHolder.moTextview.setTextColor(moContext.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.moTextview.setText(moArrayListOption.get(i));
            }
            if (H.GT() && moArrayListOption.get(i).equals(moContext.getResources().getString(R.string.Horizontal))) {
                viewHolder.img_selected.setVisibility(View.VISIBLE);
                viewHolder.moTextview.setText(moArrayListOption.get(i));
                viewHolder.moTextview.setTextColor(moContext.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.moTextview.setText(moArrayListOption.get(i));
            }
        }

    }


    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor, which is held by reference, so
        // later changes to it show after a notify call.
        return moArrayListOption.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView moTextview;
        LinearLayout morlmain,mliPremium;
        ImageView   img_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            moTextview = (TextView) itemView.findViewById(R.id.textview_oneline);
            morlmain = (LinearLayout) itemView.findViewById(R.id.rlmain);
            // The badge starts with whatever visibility the layout gives it; binding only ever
            // hides it.
            mliPremium = (LinearLayout) itemView.findViewById(R.id.linear_layout_premium);
            img_selected = (ImageView) itemView.findViewById(R.id.img_selected);
        }
    }
}
