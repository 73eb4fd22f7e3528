// Stand-in for the Plusedroid generics more-apps manager, which is not served. Its list comes
// from the maker's server, which is not reached here, so the list starts empty.
package com.plusedroid.generics.moreapps;

import android.content.Context;

import com.plusedroid.generics.model.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsManager {

    private static final MoreAppsManager INSTANCE = new MoreAppsManager();
    private final List<AppInfoModel> apps = new ArrayList<>();

    public static MoreAppsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void preloadJsonAndImages() {
        // No server to load from: the list stays as it is.
    }

    public List<AppInfoModel> getApps() {
        return apps;
    }
}
