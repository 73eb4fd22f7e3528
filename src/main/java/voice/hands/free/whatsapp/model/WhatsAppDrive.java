/*
 * Lazily creates one process-wide store from the application context. On creation it reads the
 * conversation list from a file in the files dir, and it rewrites the whole file after every
 * change. Every screen and the notification service share this same list instance. Add, clear and
 * delete-all each change memory first and then call save. A failed read or write is only logged,
 * and the list in memory stays as it is.
 */
package voice.hands.free.whatsapp.model;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Keeps the conversations in one list, read once from a file in the app's files dir and written
 * back on every change. getConversations returns that same list, so an order given to it stays.
 */
public class WhatsAppDrive {

    private static final String FILE_NAME = "conversations.dat";

    /**
     * Set once per process. The tests reset it to force a fresh read from the file.
     */
    private static WhatsAppDrive instance;
    private final File file;
    private ArrayList<WhatsAppConversation> conversations = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private WhatsAppDrive(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            // If the file is unreadable, the list stays empty, and the next save overwrites the
            // file with that empty list plus the new change.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                conversations = (ArrayList<WhatsAppConversation>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Timber.e(e, "Cannot read the conversations");
            }
        }
    }

    public static synchronized WhatsAppDrive getInstance(Context context) {
        if (instance == null) {
            // Passes the application context, so the store never depends on the activity or
            // service that first asked for it.
            instance = new WhatsAppDrive(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<WhatsAppConversation> getConversations() {
        return conversations;
    }

    public void addMessage(String senderName, String message, long date) {
        WhatsAppConversation conversation = null;
        // The loop has no break, so if two conversations share a sender name, the later one
        // receives the message.
        for (WhatsAppConversation each : conversations) {
            if (each.getSenderName().equals(senderName)) {
                conversation = each;
            }
        }
        if (conversation == null) {
            conversation = new WhatsAppConversation(senderName);
            // A new sender is appended at the end. Any display order is up to whoever sorts the
            // shared list.
            conversations.add(conversation);
        }
        conversation.addMessage(message, date);
        // Each message rewrites the entire list, so the cost grows with the total number of stored
        // messages.
        save();
    }

    public void clearNewMessages(WhatsAppConversation conversation) {
        conversation.clearNewMessages();
        save();
    }

    public void deleteAll() {
        conversations.clear();
        save();
    }

    private void save() {
        // FileOutputStream truncates the file first, so the file always holds exactly one
        // serialized list.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(conversations);
        } catch (IOException e) {
            // The change stays in memory even when writing fails, so memory and file can differ
            // until the next successful save.
            Timber.e(e, "Cannot save the conversations");
        }
    }
}
