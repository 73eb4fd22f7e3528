// Stand-in for the Plusedroid safeguard library's activity, which is not served: an
// AppCompatActivity that runs onCreateSafeguarded and onDestroySafeguarded.
package com.plusedroid.safeguard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public abstract class SafeguardedActivity extends AppCompatActivity {

    protected abstract void onCreateSafeguarded(@Nullable Bundle savedInstanceState);

    protected abstract void onDestroySafeguarded();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateSafeguarded(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        onDestroySafeguarded();
        super.onDestroy();
    }
}
