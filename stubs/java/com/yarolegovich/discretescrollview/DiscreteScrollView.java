// Stand-in for the DiscreteScrollView library, which no registry reachable here serves: a small
// working replacement with the members this app calls. A horizontal RecyclerView that snaps an
// item to the centre, scales items by their distance from it and tells its listeners.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    private final List<OnItemChangedListener<ViewHolder>> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener<ViewHolder>> scrollStateListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private ScaleTransformer transformer;
    private int transitionTimeMillis = 150;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain horizontal LinearLayoutManager lays out the items here, so they start at the
        // left edge until a scroll or scrollToPosition centres one. The library uses its own
        // layout manager, which centres the current item.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setSlideOnFling(false);
    }

    /**
     * With slide on fling a fling may pass several items; without it, one at most.
     */
    public void setSlideOnFling(boolean slideOnFling) {
        setOnFlingListener(null);
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add((ScrollStateChangeListener<ViewHolder>) listener);
    }

    /**
     * Jumps to the item and centres it once it is laid out.
     */
    @Override
    public void scrollToPosition(final int position) {
        super.scrollToPosition(position);
        post(new Runnable() {
            @Override
            public void run() {
                View item = getLayoutManager().findViewByPosition(position);
                if (item != null) {
                    scrollBy(centerOf(item) - getWidth() / 2, 0);
                    onCentred();
                }
            }
        });
    }

    /**
     * Scrolls until the item is centred, in the item transition time.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                // Only smooth scrolls take the transition time, whatever their length; snaps after
                // a drag or fling keep the snap helper's own timing. The library applies the
                // setting to its settling scrolls.
                return transitionTimeMillis;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        ViewHolder holder = centreHolder();
        if (holder == null) {
            return;
        }
        if (state == SCROLL_STATE_DRAGGING) {
            for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                l.onScrollStart(holder, holder.getAdapterPosition());
            }
        } else if (state == SCROLL_STATE_IDLE) {
            for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
                l.onScrollEnd(holder, holder.getAdapterPosition());
            }
            onCentred();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransform();
        ViewHolder newHolder = centreHolder();
        if (newHolder == null || dx == 0) {
            return;
        }
        ViewHolder current = findViewHolderForAdapterPosition(currentPosition);
        View centre = newHolder.itemView;
        float scrollPosition = (getWidth() / 2f - centerOf(centre)) / centre.getWidth();
        for (ScrollStateChangeListener<ViewHolder> l : scrollStateListeners) {
            l.onScroll(scrollPosition, currentPosition, newHolder.getAdapterPosition(), current, newHolder);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransform();
    }

    /**
     * The holder of the item nearest the centre, or null when there are no items.
     */
    private ViewHolder centreHolder() {
        View centre = snapHelper.findSnapView(getLayoutManager());
        return centre == null ? null : getChildViewHolder(centre);
    }

    /**
     * In this stub, listeners first hear of an item only after scrollToPosition or when a scroll
     * comes to rest. The library also reports the item centred by the first layout.
     */
    private void onCentred() {
        ViewHolder holder = centreHolder();
        if (holder != null && holder.getAdapterPosition() != currentPosition) {
            currentPosition = holder.getAdapterPosition();
            for (OnItemChangedListener<ViewHolder> l : itemChangedListeners) {
                l.onCurrentItemChanged(holder, currentPosition);
            }
        }
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() > 0) {
                transformer.transformItem(child, (centerOf(child) - getWidth() / 2f) / child.getWidth());
            }
        }
    }

    private static int centerOf(View view) {
        return (view.getLeft() + view.getRight()) / 2;
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}
