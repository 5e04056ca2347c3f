/*
 * Shows sample-text rows, one per SingleItemListModel, with each row drawn at a text size that
 * grows with its position, and keeps a single selected row. The constructor calls A.V(context) and
 * then takes the starting selection from T.A(), L.S() or U.S(), chosen by intFlagDateAndSign. It
 * sets that model's selected flag. A click clears the flag on the old row, sets it on the clicked
 * row and notifies both rows. Binding reads the flag to choose the check marker and text colour,
 * and adds a track image and a size-category label.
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
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.A;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.T;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.U;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;

import java.util.ArrayList;

public class SingleListItemFontAdapter extends RecyclerView.Adapter<SingleListItemFontAdapter.SingleListItemHolder> {

    private Context context;
    private ArrayList<SingleItemListModel> mSingleItemListModels;
    private String value;
    /**
     * Index of the selected model. The constructor sets it, onClick moves it, and getPosition
     * exposes it.
     */
    private int pos;

    private AK ak;

    static { System.loadLibrary("Native"); }

    public int getPosition() {
        return pos;
    }

    /*Constructor: stores the list and marks the saved font size position as selected*/
    public SingleListItemFontAdapter(Context context, ArrayList<SingleItemListModel> mSingleItemList_models, int intFlagDateAndSign) {

        this.context = context;
        this.mSingleItemListModels = mSingleItemList_models;
        A.V(context);

        // Flag 0 reads the start position from T.A(), 1 from L.S() and 2 from U.S(). Any other
        // value leaves pos at its default of 0.
        switch (intFlagDateAndSign) {
            case 0:
                pos = T.A();
                break;
            case 1:
                pos = L.S();
                break;
            case 2:
                pos = U.S();
                break;
        }

        // pos must lie in 0..size-1. A stored value outside that range, or an empty list, makes
        // get throw IndexOutOfBoundsException while the adapter is being constructed.
        this.mSingleItemListModels.get(pos).setSelected(true);
    }

    /*Here onCreateViewHolder this is used for called for RecyclerView that are used for to generate view. It will be return inner class that is defined below for set data in list*/
    @Override
    public SingleListItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_item_font, parent, false);
        return new SingleListItemHolder(view);
    }

    /*Here onBindViewHolder() that is used for when data will be put on item of List*/
    @Override
    public void onBindViewHolder(final SingleListItemHolder holder, int position) {


        /*Out-of-range positions are ignored*/
        try {
            holder.onDataBindView(position);
        } catch (IndexOutOfBoundsException iex) {
        }
    }

    @Override
    public int getItemCount() {
        return mSingleItemListModels.size();
    }

    class SingleListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mItemDate, mFontSizeCategory;
        private ImageView isChecked, isUnChecked, isTrack;

        SingleListItemHolder(View view) {
            super(view);
            mFontSizeCategory = view.findViewById(R.id.tv_font_size_category);
            mItemDate = view.findViewById(R.id.img_font);
            isChecked = view.findViewById(R.id.iv_recycler_view_list_item_selected);
            isUnChecked = view.findViewById(R.id.iv_recycler_view_list_item_unselected);
            isTrack = view.findViewById(R.id.iv_track);

            view.setOnClickListener(this);
            // This holder is not reused for other positions, so each row is bound with fresh
            // views.
            setIsRecyclable(false);
        }

        /*Moves the single selection to the clicked item*/
        @Override
        public void onClick(View v) {

            if (getAdapterPosition() >= 0 && getAdapterPosition() < mSingleItemListModels.size()) {
                // single item selection code
                mSingleItemListModels.get(pos).setSelected(false);
                // The old row is cleared and notified before pos is reassigned, because its index
                // is lost afterwards. Passing the model as a payload asks for a rebind of that one
                // row only.
                notifyItemChanged(pos, mSingleItemListModels.get(pos));
                pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    mSingleItemListModels.get(pos).setSelected(true);
                    notifyItemChanged(pos, mSingleItemListModels.get(pos));

                }
            }
        }

        /*This is onDataBindView method in which all views are initializing and set values*/
        private void onDataBindView(int position) {

            mItemDate.setText(mSingleItemListModels.get(position).getItemData());


            // Track image: position 0 gets btm, the last position gets top, and every other row
            // gets mdl. In a one-item list, position 0 gets btm because the first test wins.
            if (position == 0)
                isTrack.setImageResource(R.drawable.btm);
            else if (position == mSingleItemListModels.size()-1)
                isTrack.setImageResource(R.drawable.top);
            else
                isTrack.setImageResource(R.drawable.mdl);

            // A category label appears on every third row (0, 3, 6, ...). Other rows set it
            // INVISIBLE, so the label still takes up its space in the layout.
            if (position%3==0)
                mFontSizeCategory.setVisibility(View.VISIBLE);
            else
                mFontSizeCategory.setVisibility(View.INVISIBLE);


            // Label texts are set only for positions 0 to 24 in steps of three. A visible label at
            // 27 or beyond keeps the text from the layout.
            if (position == 0) {
                mFontSizeCategory.setText(context.getString(R.string.font_xt));
            } else if (position == 3) {
                mFontSizeCategory.setText(context.getString(R.string.font_t));
            } else if (position == 6) {
                mFontSizeCategory.setText(context.getString(R.string.font_xxs));
            } else if (position == 9) {
                mFontSizeCategory.setText(context.getString(R.string.font_xs));
            } else if (position == 12) {
                mFontSizeCategory.setText(context.getString(R.string.font_s));
            } else if (position == 15) {
                mFontSizeCategory.setText(context.getString(R.string.font_m));
            } else if (position == 18) {
                mFontSizeCategory.setText(context.getString(R.string.font_l));
            } else if (position == 21) {
                mFontSizeCategory.setText(context.getString(R.string.font_xl));
            } else if (position == 24) {
                mFontSizeCategory.setText(context.getString(R.string.font_xxl));
            }


            // The sample size is position + 3 in scaled pixels. For example, row 0 shows at 3sp,
            // row 12 at 15sp and row 24 at 27sp.
            mItemDate.setTextSize(position + 3);

            // The unchecked marker is always visible. The checked marker and colorPrimary text are
            // used only for the model whose selected flag is set; all other rows get the
            // subheading colour.
            isUnChecked.setVisibility(View.VISIBLE);
            if (mSingleItemListModels.get(position).isSelected()) {
                isChecked.setVisibility(View.VISIBLE);
                mItemDate.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            } else {
                isChecked.setVisibility(View.INVISIBLE);
                mItemDate.setTextColor(context.getResources().getColor(R.color.colorBlackSubheading));

            }


        }
    }
}
