/*
 * Builder calls go straight to FirebaseUI's paging builder, and build wraps the result, which this
 * package's paging adapter reads from options.
 */
package com.shreyaspatil.firebase.recyclerpagination;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import com.google.firebase.database.Query;

/**
 * Stand-in for the paging library's DatabasePagingOptions (not served here): FirebaseUI's own
 * com.firebase.ui.database.paging does the paging, with the same calls.
 */
public final class DatabasePagingOptions<T> {
    final com.firebase.ui.database.paging.DatabasePagingOptions<T> options;

    private DatabasePagingOptions(com.firebase.ui.database.paging.DatabasePagingOptions<T> options) {
        this.options = options;
    }

    public static final class Builder<T> {
        private final com.firebase.ui.database.paging.DatabasePagingOptions.Builder<T> builder =
                new com.firebase.ui.database.paging.DatabasePagingOptions.Builder<>();

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            builder.setLifecycleOwner(owner);
            return this;
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            builder.setQuery(query, config, modelClass);
            return this;
        }

        public DatabasePagingOptions<T> build() {
            return new DatabasePagingOptions<>(builder.build());
        }
    }
}
