/*
 * Shows one conversation: the sender's name over a plain list of its messages, taken from the
 * shared WhatsAppDrive list at the position the intent carries, and marks it as read on opening.
 */
package voice.hands.free.whatsapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import voice.hands.free.whatsapp.model.WhatsAppConversation;
import voice.hands.free.whatsapp.model.WhatsAppDrive;

/**
 * The messages of one conversation. "pconversation_pos" indexes WhatsAppDrive's list in the order
 * the main screen gave it. Opening the conversation clears its new-message count.
 */
public class UserConversationActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_conversation);

		WhatsAppDrive whatsAppDrive = WhatsAppDrive.getInstance(this);
		// A missing extra falls back to position 0. The position must still be valid in the
		// drive's list, because get throws otherwise.
		WhatsAppConversation conversation = whatsAppDrive.getConversations().get(getIntent().getIntExtra("pconversation_pos", 0));
		// Clearing goes through the drive rather than the conversation, so the zero count is also
		// written to the file.
		whatsAppDrive.clearNewMessages(conversation);

		((TextView) findViewById(R.id.txt_conversation_user_name)).setText(conversation.getSenderName());
		((ListView) findViewById(R.id.lv_conversation_messages)).setAdapter(
				new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, conversation.getMessages()));
	}
}
