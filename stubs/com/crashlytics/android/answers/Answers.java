// Stand-in for Crashlytics Answers, which is not served: no analytics service is reached; each
// event goes to the Android log under the tag "Answers".
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "Custom " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "ContentView " + event);
    }

    public void logSearch(SearchEvent event) {
        Log.i("Answers", "Search " + event);
    }
}
