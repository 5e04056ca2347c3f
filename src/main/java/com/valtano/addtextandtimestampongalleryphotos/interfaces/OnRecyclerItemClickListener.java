/*
 * Callback for a click on a list item, giving its position and view.
 */
package com.valtano.addtextandtimestampongalleryphotos.interfaces;

import android.view.View;

public interface OnRecyclerItemClickListener {
    void OnClick(int position , View view);
}
