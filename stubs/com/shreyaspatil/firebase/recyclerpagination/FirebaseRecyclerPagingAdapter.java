package com.shreyaspatil.firebase.recyclerpagination;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the paging library's FirebaseRecyclerPagingAdapter (not served here): FirebaseUI's
 * own paging adapter does the work; its loading states are handed on in this package's type.
 */
public abstract class FirebaseRecyclerPagingAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.firebase.ui.database.paging.FirebaseRecyclerPagingAdapter<T, VH> {

    public FirebaseRecyclerPagingAdapter(DatabasePagingOptions<T> options) {
        super(options.options);
    }

    protected abstract void onLoadingStateChanged(LoadingState state);

    @Override
    protected final void onLoadingStateChanged(com.firebase.ui.database.paging.LoadingState state) {
        onLoadingStateChanged(LoadingState.valueOf(state.name()));
    }
}
