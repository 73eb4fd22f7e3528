/*
 * Binds each WhatsAppConversation to a row built from the given layout: sender name, last message,
 * the last message's date and time in short format, a contact photo, and a new-message badge. Rows
 * are reused when the list passes back an old view, so every field is set on every bind. The photo
 * comes from the contacts provider, looked up on each bind by exact display name.
 */
package voice.hands.free.whatsapp.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import voice.hands.free.whatsapp.R;
import voice.hands.free.whatsapp.model.WhatsAppConversation;

/**
 * One row a conversation. The views of a row are found through viewIds, whose keys are the ones
 * MainScreenActivity fills.
 */
public class ConversationAdapter extends ArrayAdapter<WhatsAppConversation> {

    private final int layoutResId;
    /**
     * Maps the fixed keys read in getView to view ids inside layoutResId. A key that is missing
     * gives a null Integer, and unboxing it throws.
     */
    private final HashMap<String, Integer> viewIds;

    public ConversationAdapter(Context context, int layoutResId, List<WhatsAppConversation> conversations,
                               HashMap<String, Integer> viewIds) {
        super(context, layoutResId, conversations);
        this.layoutResId = layoutResId;
        this.viewIds = viewIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, which is why every field below is set again instead
        // of only on inflation.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        WhatsAppConversation conversation = getItem(position);

        ((TextView) row.findViewById(viewIds.get("key_user_name"))).setText(conversation.getSenderName());
        ((TextView) row.findViewById(viewIds.get("key_last_message"))).setText(conversation.getLastMessage());
        ((TextView) row.findViewById(viewIds.get("key_date"))).setText(DateFormat
                .getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(conversation.getLastMessageDate())));

        ImageView icon = row.findViewById(viewIds.get("key_icon"));
        // This query runs on every bind, including binds of recycled rows.
        Uri photo = findContactPhoto(conversation.getSenderName());
        if (photo != null) {
            icon.setImageURI(photo);
        } else {
            // The placeholder has to be set explicitly, or a recycled row would keep the previous
            // sender's photo.
            icon.setImageResource(R.drawable.user_placeholder);
        }

        int newMessages = conversation.getNewMessages();
        // A count of 0 hides the badge layout but still sets its text, so a recycled row never
        // shows a stale number.
        row.findViewById(viewIds.get("key_layout_new_message")).setVisibility(newMessages > 0 ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(viewIds.get("key_new_message"))).setText(String.valueOf(newMessages));
        return row;
    }

    /**
     * Returns the photo URI of the first contact whose display name equals the sender name
     * exactly. It returns null when the provider gives no cursor, when no contact matches, or when
     * the match has no photo.
     */
    private Uri findContactPhoto(String name) {
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.PHOTO_URI},
                ContactsContract.Contacts.DISPLAY_NAME + " = ?", new String[]{name}, null);
        if (cursor == null) {
            return null;
        }
        try {
            String photo = cursor.moveToFirst() ? cursor.getString(0) : null;
            return photo != null ? Uri.parse(photo) : null;
        } finally {
            // Closed in finally so the cursor is released even if reading the row throws.
            cursor.close();
        }
    }
}
