// Stand-in for Play In-App Review (Play Store service, not had here): the review flow is asked for and its launch
// logged. Only what the Lanvotec SDK calls.
package com.google.android.play.core.tasks;

// A task that has finished successfully.
public class Task<ResultT> {
    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }
}
