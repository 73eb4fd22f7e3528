// Stand-in for the Plusedroid generics more-apps activity, which is not served: it puts the
// subclass's fragment into the subclass's container.
package com.plusedroid.generics.moreapps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class MoreAppsActivityBase extends AppCompatActivity {

    private MoreAppsFragmentBase currentFragment;

    protected abstract MoreAppsFragmentBase getMoreAppsFragment();

    protected abstract int getFragmentContainerId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = getMoreAppsFragment();
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), currentFragment).commit();
    }

    public MoreAppsFragmentBase getCurrentFragment() {
        return currentFragment;
    }

    public void setRefreshSchemeColors(int[] colorResIds) {
        currentFragment.setSchemeColors(colorResIds);
    }
}
