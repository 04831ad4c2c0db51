// Stand-in for the DiscreteScrollView library, which no registry reachable here serves: an
// adapter that repeats the wrapped adapter's items without end.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> wrapped;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private int realPosition(int position) {
        return position % wrapped.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // In this stub, changes the wrapped adapter announces are not passed on to this adapter's
        // observers. The library registers an observer on the wrapped adapter to forward them.
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, realPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(realPosition(position));
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
