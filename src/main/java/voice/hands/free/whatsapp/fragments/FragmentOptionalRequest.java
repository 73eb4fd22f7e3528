/*
 * Slide base class with no behaviour beyond FragmentRequestPermissionsBase.
 */
package voice.hands.free.whatsapp.fragments;

public class FragmentOptionalRequest extends FragmentRequestPermissionsBase {

}
