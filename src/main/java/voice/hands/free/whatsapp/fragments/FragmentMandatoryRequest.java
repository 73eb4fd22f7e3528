/*
 * Leaves isPolicyRespected to each subclass and supplies only the reaction when the user tries to
 * leave the slide too early.
 */
package voice.hands.free.whatsapp.fragments;

import android.widget.Toast;

import com.github.paolorotolo.appintro.ISlidePolicy;

import voice.hands.free.whatsapp.R;

/**
 * A slide the intro can't pass until its permission is granted; each slide says when that is.
 */
public abstract class FragmentMandatoryRequest extends FragmentRequestPermissionsBase implements ISlidePolicy {

    @Override
    public void onUserIllegallyRequestedNextPage() {
        // The intro library calls this when next is pressed while the slide's policy is not yet
        // respected.
        Toast.makeText(getActivity(), R.string.permission_required, Toast.LENGTH_SHORT).show();
    }
}
