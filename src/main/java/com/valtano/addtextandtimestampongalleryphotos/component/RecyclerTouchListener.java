/*
 * Feeds every touch the RecyclerView offers it to a GestureDetector and never consumes any, so
 * scrolling and the rows' own handling go on. An event that the detector reports as handled calls
 * onClick for the row under it. A long press arrives later through the detector's own callback,
 * which finds the row in the RecyclerView recorded by the last intercepted event.
 */
package com.valtano.addtextandtimestampongalleryphotos.component;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into ClickListener.onClick(row, adapter position), and a long
 * press into onLongClick. The row is looked up in the RecyclerView that delivers the touch.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * The project's tap and long-press pair; a long press is optional for implementers.
     */
    public interface ClickListener extends com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces.ClickListener {
        @Override
        default void onLongClick(View view, int position) {
        }
    }

    private final ClickListener clickListener;
    private final GestureDetector gestureDetector;
    /**
     * Recorded on every intercepted event because onLongPress receives only the MotionEvent; it
     * stays null until the first touch.
     */
    private RecyclerView touchedRecyclerView;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
        this.clickListener = clickListener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes onTouchEvent report true for a tap's up event, which
                // is when onClick fires; the other callbacks keep their false defaults.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView rv = touchedRecyclerView;
                if (rv == null || RecyclerTouchListener.this.clickListener == null) {
                    return;
                }
                // The position can be RecyclerView.NO_POSITION (-1) for a row whose adapter data
                // is pending; listeners receive it as is.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerTouchListener.this.clickListener.onLongClick(child, rv.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        touchedRecyclerView = rv;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the event with the RecyclerView, so onTouchEvent here is never
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
