// Stand-in for Play In-App Review (Play Store service, not had here): the review flow is asked for and its launch
// logged. Only what the Lanvotec SDK calls.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
