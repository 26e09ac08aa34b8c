/*
 * Turns single taps on RecyclerView rows into item-click callbacks with the row's layout position.
 * The touch listener passes each event to a GestureDetector whose listener accepts only single
 * taps. When a tap lands on a child, it reports that child and intercepts the event.
 */
package com.calsabex.driver.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener{
    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    /**
     * This constructor leaves both listener and gestureDetector null. onInterceptTouchEvent then
     * always returns false, because the listener check short-circuits before the detector is used.
     */
    public RecyclerItemClickListener() {
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes gestureDetector.onTouchEvent report true only on the
                // up event of a single tap. Down, move and scroll events return false, so they are
                // never intercepted.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        //特別注意 childView!=null 是必須要寫的 不然拖動的時候會報空指針
        if (childView!=null&&listener!=null&&gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rv.getChildLayoutPosition(childView));
            // Returning true intercepts the tap, so later events for this gesture go to the empty
            // onTouchEvent below instead of the row's own views.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
