/*
 * Shows one FAQ question per RecyclerView row, taken from the FAQData list given to the
 * constructor. Clicking a row stores its adapter position in pos, which getPosition returns. The
 * click also posts a FrequentQuestionAnswerEvent carrying that position on the default EventBus,
 * for subscribers of that event to act on.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.events.FrequentQuestionAnswerEvent;
import com.valtano.addtextandtimestampongalleryphotos.model.FAQData;
import com.valtano.addtextandtimestampongalleryphotos.utilitis.AK;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SingleListItemFAQAdapter extends RecyclerView.Adapter<SingleListItemFAQAdapter.singleListItemFAQItemHolder> {

    private AK ak;
    private Context context;
    private ArrayList<FAQData> mSingleItemFaqDatas;
    /**
     * Position of the last clicked row; it stays 0 until a row is clicked.
     */
    private int pos = 0;
    static { System.loadLibrary("Native"); }

    public SingleListItemFAQAdapter(Context context, ArrayList<FAQData> mSingleItemFaqDatas) {

        this.context = context;
        // The list is kept by reference, so getItemCount and the click range check read the
        // caller's list as it is at that moment.
        this.mSingleItemFaqDatas = mSingleItemFaqDatas;
    }

    public int getPosition() {
        return pos;
    }

    @Override
    public singleListItemFAQItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_item_faq, parent, false);

        return new singleListItemFAQItemHolder(view, context);
    }

    @Override
    public void onBindViewHolder(final singleListItemFAQItemHolder holder, int position) {

        try
        {
            // Only the question text is bound. If get throws IndexOutOfBoundsException, the row
            // keeps the text it was inflated with.
            holder.mItemDate.setText(mSingleItemFaqDatas.get(position).getQuestion());
        }
        catch (IndexOutOfBoundsException iex)
        {
        }

    }

    @Override
    public int getItemCount() {
        return mSingleItemFaqDatas.size();
    }

    class singleListItemFAQItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mItemDate;
        private Context context;
        private RelativeLayout mRelativeLayoutFaqRow;

        singleListItemFAQItemHolder(final View view, final Context context) {
            super(view);

            mRelativeLayoutFaqRow = view.findViewById(R.id.relativelayout_faq_row_item);
            mItemDate = view.findViewById(R.id.textview_faq_question);

            this.context = context;
            view.setOnClickListener(this);
            // RecyclerView does not reuse this holder for another position, so each row keeps its
            // own views and click listener.
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition returns NO_POSITION (-1) while the adapter is updating. The range
            // check drops such clicks and clicks on positions the list no longer holds.
            if (getAdapterPosition() >= 0 && getAdapterPosition() < mSingleItemFaqDatas.size()) {
                // single item selection code
                pos = getAdapterPosition();

                EventBus.getDefault().post(new FrequentQuestionAnswerEvent(getAdapterPosition()));


            }
        }
    }
}
