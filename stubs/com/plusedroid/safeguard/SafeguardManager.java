// Stand-in for the Plusedroid safeguard library's manager, which is not served: it only notes
// that the safeguard is on.
package com.plusedroid.safeguard;

import android.content.Context;
import android.util.Log;

public class SafeguardManager {

    private static final SafeguardManager INSTANCE = new SafeguardManager();

    public static SafeguardManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Log.i("Safeguard", "Safeguard on for " + context.getPackageName());
    }
}
