// Stand-in for the MaterialShowcaseView sequence, which is not served: its steps are shown one
// after another, and once the last is dismissed the sequence id is remembered in
// SharedPreferences, so that the sequence shows only once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private final Activity activity;
    private final SharedPreferences preferences;
    private final String key;
    private final List<MaterialShowcaseView> steps = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        preferences = activity.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
        key = "status_" + sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        steps.add(view);
        return this;
    }

    public void start() {
        if (!preferences.getBoolean(key, false)) {
            showNext();
        }
    }

    void showNext() {
        if (steps.isEmpty()) {
            // Only completion is saved here; the library also saves each step reached and resumes
            // from it on the next start.
            preferences.edit().putBoolean(key, true).apply();
        } else {
            steps.remove(0).show(activity, config.delay, this);
        }
    }
}
