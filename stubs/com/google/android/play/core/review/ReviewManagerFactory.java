// Stand-in for Play In-App Review (Play Store service, not had here): the review flow is asked for and its launch
// logged. Only what the Lanvotec SDK calls.
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
