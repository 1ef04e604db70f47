// Stand-in for Play Core's Task (com.google.android.play.core.tasks), written for this project from its
// callers (BaseActivity): a result that is already there; success listeners are called on the main thread.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    /**
     * This Task never fails and has no failure listener, unlike the library's.
     */
    public Task<ResultT> addOnSuccessListener(final OnSuccessListener<? super ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
