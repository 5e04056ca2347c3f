/*
 * Shows color swatches from an int palette, tinting each with an alpha percentage and ticking the
 * selected one. The constructor seeds the selected index and alpha from calls on D, S or L, chosen
 * by screen_num. Later, refreshAdapetr replaces the alpha and a tap replaces the selection, each
 * followed by a full rebind. The last palette entry is drawn as a "more" button. For screen_num
 * values other than 0, 1, 2, 7, 8 and 9, the first entry is drawn as an empty choice. Taps reach
 * the OnRecyclerItemClickListener before the selection moves.
 */
package com.valtano.addtextandtimestampongalleryphotos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.valtano.addtextandtimestampongalleryphotos.R;
import com.valtano.addtextandtimestampongalleryphotos.interfaces.OnRecyclerItemClickListener;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.D;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.L;
import com.valtano.addtextandtimestampongalleryphotos.nativehandle.S;
import com.valtano.addtextandtimestampongalleryphotos.util.SingleClickListener;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    Context mContext;
    /**
     * Picks which values seed the selection and alpha, and decides in onBindViewHolder whether
     * position 0 is drawn as an empty choice.
     */
    int screen_num;

    int[] mColorPlate;
    OnRecyclerItemClickListener onRecyclerItemClickListener;
    /**
     * Index of the ticked cell; the last cell never shows the tick, even when this points at it.
     */
    private int seleced_pos = 0;
    // Native library backing the nativehandle classes
    static {
        System.loadLibrary("Native");
    }
    /**
     * Alpha as a percentage, passed to addAlpha for every swatch.
     */
    int mProgressValue;

    public ColorAdapter(Context context, int[] color_plate, int screen_num, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mContext = context;
        mColorPlate = color_plate;
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
        this.screen_num = screen_num;

        // Restore the stored selection and alpha for the screen using this palette
        if (screen_num == 0) {
            // If screen_num matches none of these branches, seleced_pos keeps 0 and mProgressValue
            // keeps its default 0, which addAlpha turns into fully transparent swatches.
            seleced_pos = D.CP();
            mProgressValue = D.CA();
        } else if (screen_num == 2) {
            seleced_pos = S.CP();
            mProgressValue = S.CA();
        } else if (screen_num == 1) {
            seleced_pos = L.CP();
            mProgressValue = L.CA();
        } else if (screen_num == 4) {
            seleced_pos = D.DBCP();
            mProgressValue = D.DBCA();
        } else if (screen_num == 5) {
            seleced_pos = S.SBCP();
            mProgressValue = S.SBCA();
        } else if (screen_num == 6) {
            seleced_pos = L.LBCP();
            mProgressValue = L.LBCA();
        } else if (screen_num == 7) {
            seleced_pos = D.GSCP();
            mProgressValue = D.GSCA();
        } else if (screen_num == 8) {
            seleced_pos = S.GSCP();
            mProgressValue = S.GSCA();
        } else if (screen_num == 9) {
            seleced_pos = L.GSCP();
            mProgressValue = L.GSCA();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_color, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        GradientDrawable drawable;
        // getCurrent() returns the active drawable when the background is a state or level list.
        // The cast needs that drawable to be a GradientDrawable, or binding throws
        // ClassCastException.
        drawable = (GradientDrawable) holder.img_color.getBackground().getCurrent();
        // The last cell opens the "more colors" option
        if (position == mColorPlate.length - 1) {
            drawable.setColor(Color.WHITE);
            holder.img_color.setImageResource(R.drawable.ic_more_circle);
            holder.img_tick.setVisibility(View.GONE);
        } else {
            // These screens fill every non-last cell with its palette color. setImageResource(0)
            // clears any icon a reused view still holds from the "more" or empty cell.
            if (screen_num == 0 || screen_num == 2 || screen_num == 1 || screen_num == 7 || screen_num == 9 || screen_num == 8) {
                holder.img_color.setImageResource(0);
                drawable.setColor(addAlpha(mColorPlate[position], mProgressValue));
            } else {
                // Background palettes start with a "no color" cell
                if (position == 0) {
                    drawable.setColor(Color.WHITE);
                    holder.img_color.setImageResource(R.drawable.ic_nothing);
                } else {
                    holder.img_color.setImageResource(0);
                    drawable.setColor(addAlpha(mColorPlate[position], mProgressValue));
                }
            }
            if (position == seleced_pos) {
                holder.img_tick.setVisibility(View.VISIBLE);
                // This compares the untinted palette color. With MULTIPLY, black darkens the tick
                // on a white swatch and white leaves it as drawn on other colors.
                if (mColorPlate[position] == Color.WHITE)
                    holder.img_tick.setColorFilter(ContextCompat.getColor(mContext, R.color.colorBlack), android.graphics.PorterDuff.Mode.MULTIPLY);
                else {
                    holder.img_tick.setColorFilter(ContextCompat.getColor(mContext, R.color.md_white), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            } else {
                holder.img_tick.setVisibility(View.GONE);
            }
        }
        // position is fixed at bind time. The notifyDataSetChanged after each tap rebinds every
        // cell, so each listener is rebound with the index it is drawn at.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View view) {
                // The listener runs before seleced_pos changes, so the old tick is still in place
                // during the callback.
                onRecyclerItemClickListener.OnClick(position, view);

                seleced_pos = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes a new alpha percentage and rebinds every cell so all swatches are recolored; the
     * selection stays as it is.
     */
    public void refreshAdapetr(int mProgressValue) {
        this.mProgressValue = mProgressValue;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView img_color, img_tick;

        public Holder(View itemView) {
            super(itemView);
            img_color = (ImageView) itemView.findViewById(R.id.img_color);
            img_tick = (ImageView) itemView.findViewById(R.id.img_tick);

        }
    }

    @Override
    public int getItemCount() {
        // This count includes the trailing "more" cell, so the palette array must hold that extra
        // last entry.
        return mColorPlate.length;
    }

    // alpha is a percentage (0-100)
    public int addAlpha(int color, int alpha) {
        // Math.round on the int product leaves it unchanged, and the integer division truncates.
        // For example, alpha 50 gives 12750 / 100 = 127, alpha 100 gives 255, and alpha 0 gives
        // fully transparent.
        return ColorUtils.setAlphaComponent(color, Math.round(alpha * 255) / 100);
    }
}
