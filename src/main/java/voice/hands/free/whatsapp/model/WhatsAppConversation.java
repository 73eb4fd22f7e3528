/*
 * Holds one sender's messages in arrival order, the date passed with the latest one, and an unread
 * counter. Only WhatsAppDrive in the same package can add messages or clear the counter, so every
 * change passes through the drive, which saves it. The class is Serializable because the drive
 * writes whole lists of conversations to a file.
 */
package voice.hands.free.whatsapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one sender, oldest first, with the date of the last one and how many are new.
 */
public class WhatsAppConversation implements Serializable {

    /**
     * A fixed id keeps files written earlier readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String senderName;
    private final ArrayList<String> messages = new ArrayList<>();
    private long lastMessageDate;
    private int newMessages;

    public WhatsAppConversation(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * Returns the live list, not a copy. The conversation screen's adapter shows it directly.
     */
    public List<String> getMessages() {
        return messages;
    }

    public String getLastMessage() {
        // An empty conversation gives "" rather than throwing.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    public long getLastMessageDate() {
        return lastMessageDate;
    }

    public int getNewMessages() {
        return newMessages;
    }

    /**
     * The date is overwritten even when it is older than the current one. Posting at 200 and then
     * at 150 leaves 150.
     */
    void addMessage(String message, long date) {
        messages.add(message);
        lastMessageDate = date;
        // Grows by one per message until clearNewMessages sets it back to 0.
        newMessages++;
    }

    void clearNewMessages() {
        newMessages = 0;
    }
}
