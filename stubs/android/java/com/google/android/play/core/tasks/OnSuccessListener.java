// Stand-in for Play Core's OnSuccessListener (com.google.android.play.core.tasks), written for this project
// from its callers (BaseActivity).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
