// Stand-in for Play In-App Review (Play Store service, not had here): the review flow is asked for and its launch
// logged. Only what the Lanvotec SDK calls.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<ReviewInfo>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d("ReviewManager", "review flow launched over " + activity.getClass().getSimpleName());
        return new Task<Void>(null);
    }
}
