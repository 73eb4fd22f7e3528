// Stand-in for the Plusedroid generics more-apps listener, which is not served.
package com.plusedroid.generics.moreapps;

import com.plusedroid.generics.model.AppInfoModel;

public interface MoreAppsListener {
    void onAppClicked(AppInfoModel appInfoModel);
}
