/*
 * Lists text items with a check mark on the single selected one. The starting index comes from
 * D.A() and is held in pos, next to the selected flag of each SingleItemListModel. A tap clears
 * the old flag, sets the new one and notifies both rows so only those two rebind. No listener is
 * called, so callers read the choice back through getPosition.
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
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;

import java.util.ArrayList;

public class SingleListItemAdapter extends RecyclerView.Adapter<SingleListItemAdapter.SingleListItemHolder> {
    public static final String TAG = "SingleListItemAdapter";
    private Context context;
    private ArrayList<SingleItemListModel> mSingleItemListModels;
    private AK ak;
    private int pos;
    static {
        System.loadLibrary("Native");
    }


    /**
     * Returns the current selection index, which starts as the value of D.A().
     */
    public int getPosition() {
        return (pos);
    }

    public SingleListItemAdapter(Context context, ArrayList<SingleItemListModel> mSingleItemListModels) {
        this.context = context;
        this.mSingleItemListModels = mSingleItemListModels;
        this.ak = new AK(context);
        // D.A() must be a valid index into the list, or the get below throws
        // IndexOutOfBoundsException from the constructor.
        pos = D.A();
        this.mSingleItemListModels.get(pos).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public SingleListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (new SingleListItemHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.recyclerview_row_item_single,
                        parent, false)));
    }

    @Override
    public void onBindViewHolder(SingleListItemHolder holder, final int position) {
        // An IndexOutOfBoundsException here is swallowed, so the row keeps whatever text and check
        // it already showed.
        try {
            holder.mItemDate.setText(mSingleItemListModels.get(position).getItemData());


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
            // Holders are not recycled, so each row keeps its own view and click listener.
            setIsRecyclable(false);

        }

        @Override
        public void onClick(View v) {

           // Taps are ignored while the holder has no adapter position (-1) or lies past the end
           // of the list.
           if (getAdapterPosition() >= 0 && getAdapterPosition() < mSingleItemListModels.size()) {
                // The old flag is cleared before pos moves, so taps handled here leave at most one
                // model flagged.
                mSingleItemListModels.get(pos).setSelected(false);
                notifyItemChanged(pos, mSingleItemListModels.get(pos));
                pos = getAdapterPosition();
                if(pos != RecyclerView.NO_POSITION) {
                    mSingleItemListModels.get(pos).setSelected(true);
                    notifyItemChanged(pos, mSingleItemListModels.get(pos));
                }
            }
        }
    }
}
