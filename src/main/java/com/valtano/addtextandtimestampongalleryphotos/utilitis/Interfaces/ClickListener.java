package com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces;

import android.view.View;

/**
 * Callback pair for taps and long presses; implementers receive both the view and the item
 * position.
 */
public interface ClickListener {

    /**
     * Called when the view is clicked.
     *
     * @param view     view that is clicked.
     * @param position of the clicked item.
     */
    void onClick(View view, int position);

    /**
     * Called when the view is long-clicked.
     *
     * @param view     view that is long-clicked.
     * @param position of the long-clicked item
     */
    void onLongClick(View view, int position);

}
