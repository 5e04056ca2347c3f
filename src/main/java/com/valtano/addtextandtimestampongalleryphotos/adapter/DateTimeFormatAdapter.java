/*
 * Lists date-time format samples, one per row, with a check on the selected row, and reports taps
 * through an EventHanlder. The starting index comes from D.A() and is kept in pos, next to the
 * selected flag of each SingleItemListModel. A tap clears the flag at the old pos, sets it at the
 * new one and notifies both rows. Each row's text comes from CommonFunction using the row
 * position, through the custom formatter with S.M() when P.Q() returns 1.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.model.SingleItemListModel;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.P;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.CommonFunction;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.EventHanlder;

import java.util.ArrayList;

public class DateTimeFormatAdapter extends RecyclerView.Adapter<DateTimeFormatAdapter.SingleListItemHolder> {
    public static final String TAG = "SingleListItemAdapter";
    private Context context;
    private ArrayList<SingleItemListModel> mSingleItemListModels;
    private AK ak;
    private int pos;
    private EventHanlder handler;
    static {
        System.loadLibrary("Native");
    }


    /**
     * Returns the index last chosen, which starts as the value from D.A().
     */
    public int getPosition() {
        return (pos);
    }

    CommonFunction moCommonFunction;

    public DateTimeFormatAdapter(Context context, ArrayList<SingleItemListModel> mSingleItemListModels, EventHanlder handler) {
        this.context = context;
        this.mSingleItemListModels = mSingleItemListModels;
        this.ak = new AK(context);
        // D.A() must return an index inside the list, or the get below throws
        // IndexOutOfBoundsException from the constructor.
        pos = D.A();
        this.mSingleItemListModels.get(pos).setSelected(true);
        notifyDataSetChanged();
        this.handler = handler;
        moCommonFunction = new CommonFunction();
    }

    @Override
    public SingleListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (new SingleListItemHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_single,
                        parent, false)));
    }

    @Override
    public void onBindViewHolder(SingleListItemHolder holder, final int position) {
        // An IndexOutOfBoundsException while binding is swallowed, and the row keeps whatever it
        // showed before.
        try {
            if (P.Q() == 1) {
                // The text comes from the position alone; the model supplies only the selected
                // flag.
                holder.mItemDate.setText(moCommonFunction.setDateTimeFormatCustom(context, position, S.M()));
            } else {
                holder.mItemDate.setText(moCommonFunction.setDateTimeFormat(context, position));

            }

            if (mSingleItemListModels.get(position).isSelected()) {
                holder.isChecked.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the check icon's layout space, unlike GONE.
                holder.isChecked.setVisibility(View.INVISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
        }

    }

    @Override
    public int getItemCount() {
        return mSingleItemListModels.size();
    }


    class SingleListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mItemDate;
        private ImageView isChecked;

        SingleListItemHolder(View itemView) {
            super(itemView);

            mItemDate = itemView.findViewById(R.id.img_font);
            isChecked = itemView.findViewById(R.id.img_select);
            itemView.setOnClickListener(this);
            // Holders are never recycled, so each row keeps its own view and click listener.
            setIsRecyclable(false);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition returns NO_POSITION (-1) while the holder has no position in the
            // adapter, and the range check ignores such taps.
            if (getAdapterPosition() >= 0 && getAdapterPosition() < mSingleItemListModels.size()) {
                // The old flag is cleared before pos moves, so taps handled here leave at most one
                // model flagged.
                mSingleItemListModels.get(pos).setSelected(false);
                notifyItemChanged(pos, mSingleItemListModels.get(pos));
                pos = getAdapterPosition();
                handler.handle(pos);
                if (pos != RecyclerView.NO_POSITION) {
                    mSingleItemListModels.get(pos).setSelected(true);
                    notifyItemChanged(pos, mSingleItemListModels.get(pos));
                    handler.handle(pos);
                }
            }
        }
    }
}
