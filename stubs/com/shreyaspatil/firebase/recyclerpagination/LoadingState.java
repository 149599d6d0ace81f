package com.shreyaspatil.firebase.recyclerpagination;

/** Stand-in for the paging library's LoadingState: FirebaseUI's states, under this package. */
public enum LoadingState { LOADING_INITIAL, LOADING_MORE, LOADED, FINISHED, ERROR }
