/*
 * Shows a list of signatures in a RecyclerView and reports row taps over the default EventBus.
 * Each row shows a signature's text and, unless that signature is selected, a tappable delete
 * icon. A tap records the row's position for getPosition, then posts a SignatureEvent. The event
 * carries the position, the signature pattern and a flag that tells whether the icon area or the
 * rest of the row was hit.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.events.SignatureEvent;
import com.valtano.addtextandtimestampongalleryphotos.model.SignatureModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SingleListItemSignatureAdapter extends RecyclerView.Adapter<SingleListItemSignatureAdapter.SingleListItemSignatureHolder> {

    /**
     * Kept by reference, not copied; getItemCount and each click read its current size.
     */
    private ArrayList<SignatureModel> mSignatureModels;
    /**
     * Position of the last tapped row, 0 until the first tap; onClick sets it before posting the
     * event.
     */
    private int pos = 0;

    public SingleListItemSignatureAdapter(ArrayList<SignatureModel> mSignatureModels) {
        this.mSignatureModels = mSignatureModels;
    }

    public int getPosition() {
        return pos;
    }

    @Override
    public SingleListItemSignatureAdapter.SingleListItemSignatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_item_single, parent, false);
        return new SingleListItemSignatureAdapter.SingleListItemSignatureHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleListItemSignatureAdapter.SingleListItemSignatureHolder holder, int position) {
        try {
            holder.mItemDate.setText(mSignatureModels.get(position).getSignature());
            // A selected signature hides its icon and makes its icon area unclickable, so it
            // cannot post the true-flagged event; any other signature shows the icon and keeps it
            // clickable.
            if (mSignatureModels.get(position).isSelected()) {
                holder.isChecked.setVisibility(View.GONE);
                holder.relClick.setClickable(false);
            } else {
                holder.isChecked.setVisibility(View.VISIBLE);
                holder.relClick.setClickable(true);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public int getItemCount() {
        return mSignatureModels.size();
    }

    class SingleListItemSignatureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView isChecked;
        private TextView mItemDate;
        private RelativeLayout relClick;

        SingleListItemSignatureHolder(View itemView) {
            super(itemView);
            mItemDate = itemView.findViewById(R.id.img_font);
            isChecked = itemView.findViewById(R.id.img_select);
            relClick = itemView.findViewById(R.id.relClick);
            // Every row gets the same delete icon; binding only changes whether it is visible.
            isChecked.setImageResource(R.drawable.ic_signature_delete);
            relClick.setOnClickListener(this);
            itemView.setOnClickListener(this);
            // Holders are not recycled, so each one stays with the row it was created for.
            setIsRecyclable(false);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative when the holder has no current position, and a list
            // that has since shrunk can leave it out of range; in both cases nothing is posted.
            if (getAdapterPosition() < 0 || getAdapterPosition() >= mSignatureModels.size()) {
            } else {
                // Clicks on relClick carry true and clicks elsewhere on the row carry false;
                // tapping the icon of the third row, for example, posts SignatureEvent(2, its
                // pattern, true).
                if (v.getId() == R.id.relClick) {
                    pos = getAdapterPosition();
                    EventBus.getDefault().post(new SignatureEvent(pos, mSignatureModels.get(getAdapterPosition()).getSignaturePattern(), true));
                } else {
                    pos = getAdapterPosition();
                    EventBus.getDefault().post(new SignatureEvent(pos, mSignatureModels.get(getAdapterPosition()).getSignaturePattern(), false));
                }

            }
        }
    }
}
