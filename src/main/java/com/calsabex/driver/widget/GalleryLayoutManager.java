package com.calsabex.driver.widget;

import android.graphics.Rect;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.SimpleClickListener;

/**
 * Support the horizontal scrolling of the card layout
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {

    //Internal rolling monitor
    private InnerScrollListener mInnerScrollListener = new InnerScrollListener();

    /**
     * Callback selected listener
     */
    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    //Callback when placed a listener
    private OnItemSelectedListener mOnItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Inner Roll Listening
     */
    private class InnerScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Record the current roll status
         */
        int mState;
        boolean mCallbackOnIdle;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            mState = newState;
            if (mState == RecyclerView.SCROLL_STATE_IDLE) {
                //Find the view the snap helper has snapped to
                View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                if (snapView == null) {
                    Log.e(SimpleClickListener.TAG, "onScrollStateChanged: snap null");
                    return;
                }
                int position = recyclerView.getLayoutManager().getPosition(snapView);

                // The listener fires when the snapped position changes. If the position is
                // unchanged, it fires only while mCallbackOnIdle is set, and the flag is then
                // cleared.
                if (position != mCurSelectedPosition) {
                    mCurSelectedPosition = position;

                    if (mOnItemSelectedListener == null) {
                        return;
                    }
                } else if (mOnItemSelectedListener == null || !mCallbackOnIdle) {
                    return;
                } else {
                    mCallbackOnIdle = false;
                }
                mOnItemSelectedListener.onItemSelected(recyclerView, snapView, mCurSelectedPosition);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
            if (snapView == null) {
                return;
            }
            int position = recyclerView.getLayoutManager().getPosition(snapView);
            if (position != mCurSelectedPosition && mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(recyclerView, snapView, mCurSelectedPosition);
            }
        }
    }

    /**
     * Listening roll view must be recyclerview
     */
    RecyclerView mRecyclerView;

    /**
     * The position of the restuls selected by the initial
     */
    private int mInitialSelectedPosition = 0;
    /**
     * CurPosition
     */
    int mCurSelectedPosition = -1;
    /**
     * Current horizontal scroll offset
     */
    private int scrollOffset;
    /**
     * Caching child view widget and position
     */
    private SparseArray<Rect> allRects = new SparseArray<Rect>();

    /**
     * Total width of all child views, including the leading and trailing margins
     */
    private int totalWidth;

    private LinearSnapHelper mSnapHelper = new LinearSnapHelper();

    /**
     * Items are laid out left to right in adapter order, each one centred vertically, and a
     * LinearSnapHelper snaps the item nearest the centre.
     */
    public GalleryLayoutManager() {

    }

    /**
     * Inicio para mostrar usando la posición específica
     *
     */
    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, -1);
    }

    /**
     *  Inicio para mostrar usando la posición específica
     *
     * @param recyclerView           Card flipping view
     * @param initialSelectedPosition Posición de selección inicial
     */
    public void attach(RecyclerView recyclerView, int initialSelectedPosition) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        mRecyclerView = recyclerView;
        // Negative positions become 0, so attach(recyclerView) starts at 0.
        mInitialSelectedPosition = Math.max(0, initialSelectedPosition);
        // The layout manager is set before the snap helper is attached because the snap helper
        // works through the RecyclerView's layout manager.
        mRecyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(mInnerScrollListener);
    }

    public int getCurSelectedPosition() {
        return mCurSelectedPosition;
    }

    /**
     * Calculate the frame of each subview
     * Subviews are placed side by side in adapter order
     */
    private void calculateChildrenSize(RecyclerView.Recycler recycler) {
        //Initial left offset is 10% of the width
        totalWidth = (int) ((double) getWidth() * 0.1);
        // Every item is fetched and measured on each layout pass, so the cost grows with the item
        // count. Frames already in allRects are reused.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // 30% of the width and 10% of the height are passed as already used, so a 1000px-wide
            // parent leaves a child at most 700px.
            measureChildWithMargins(child, (int) ((double) getWidth() * 0.3), (int) ((double) getHeight() * 0.1));
            calculateItemDecorationsForChild(child, new Rect());

            //Calculate sub view child
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            Rect frame = allRects.get(i);
            if (frame == null) {
                frame = new Rect();
            }
            //Place the child after the previous ones, vertically centered
            frame.set(totalWidth, (getHeight() - height) / 2, totalWidth + width, (getHeight() + height) / 2);
            // For example, a width of 1000 and three 700px items give 100 + 2100 + 100 = 2300.
            totalWidth += width;
            allRects.put(i, frame);

        }
        //Trailing margin of 10% of the width
        totalWidth += (int) ((double) getWidth() * 0.1);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //Calculate the size of all views
        calculateChildrenSize(recycler);
        if (mInitialSelectedPosition > 0 && mInitialSelectedPosition < getItemCount() && !state.isPreLayout()) {
            // Place the initial item where the display centre is measured in recyclerAndFillView.
            Rect initialRect = allRects.get(mInitialSelectedPosition);
            scrollOffset = Math.max(0, Math.min(totalWidth - getWidth(), initialRect.left - (int) ((double) getWidth() * 0.15)));
            mInitialSelectedPosition = 0;
        }
        recyclerAndFillView(recycler, state);
    }

    private void recyclerAndFillView(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is placed in pre-layout or when there are no items. The frames computed just
        // before are left as they are.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        int displayWidth = getWidth();
        int displayHeight = getHeight();
        // All views are scrapped and only those intersecting the visible window are added back.
        detachAndScrapAttachedViews(recycler);

        // This is the visible window in content coordinates, shifted by scrollOffset.
        Rect displayRect = new Rect(scrollOffset, 0, scrollOffset + displayWidth, displayHeight);

        for (int i = 0; i < getItemCount(); i++) {
            //Determine if the child view rectangle is within the visible rectangle
            if (Rect.intersects(displayRect, allRects.get(i))) {
                View scrap = recycler.getViewForPosition(i);
                measureChildWithMargins(scrap, (int) ((double) getWidth() * 0.3), (int) ((double) getHeight() * 0.1));
                addView(scrap);
                Rect rect = allRects.get(i);

                //Calculate the view's scaling factor according to the location, then zoom into the view
                double viewCenter = (double) rect.left + getWidth() * 0.35;
                double displayCenter = (double) getWidth() * 0.5 + scrollOffset;
                // The fraction is the distance from centre in item steps. One step gives fraction
                // 1, so alpha is 0.5 and zoom is about 0.78.
                float fraction = Math.abs((float) (viewCenter - displayCenter) / translate());
                //Maximum rate 50%
                float alpha = 1.0f - 0.5f * fraction;
                scrap.setAlpha(alpha);
                float zoom = 1.0f - fraction * 0.22222222f;
                scrap.setScaleX(zoom);
                scrap.setScaleY(zoom);

                // Subtracting scrollOffset turns content coordinates into screen coordinates.
                layoutDecorated(scrap, rect.left - scrollOffset, rect.top, rect.right - scrollOffset, rect.bottom);
            }
        }
    }

    /**
     * This is one item step, 70% of the width, used to scale distance from the centre.
     */
    private float translate() {
        return (float) (getWidth() * 0.7);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = dx;
        //Clamp the travel so the content does not scroll past its bounds
        if (scrollOffset + dx < 0) {
            travel = -scrollOffset;
        } else if (scrollOffset + dx > totalWidth - getWidth()) {
            travel = totalWidth - getWidth() - scrollOffset;
        }
        offsetChildrenHorizontal(-travel);

        scrollOffset += travel;
        recyclerAndFillView(recycler, state);
        // Returning less than dx at an edge tells RecyclerView the rest was not consumed.
        return travel;
    }

}
