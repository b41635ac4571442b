/*
 * Transforms one message, held either as a single string or as a list of lines, through chained
 * calls that each return the same object. Each transform checks message first and uses the list
 * only when message is null, so a replacer built from a list keeps message null. build returns the
 * string and buildList returns the list.
 */
package nl.cylabex.easykitpvp.extra.message;

import java.util.ArrayList;
import java.util.List;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.extension.PAPIHook;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageReplacer {

    private String message;
    private List<String> messageArray;

    public MessageReplacer(String message) {
        this.message = message;
        this.messageArray = null;
    }

    public MessageReplacer(Message message) {
        this(message.getMessage());
    }

    public MessageReplacer(List<String> messageArray) {
        this.message = null;
        this.messageArray = messageArray;
    }

    public MessageReplacer(MessageArray messageArray) {
        this(messageArray.getMessage());
    }

    public MessageReplacer replace (String value, String replacement) {
        if (this.message != null) {
            // replaceAll reads value as a regular expression and gives $ and backslash special
            // meaning in replacement, so those characters must be escaped to match or appear
            // literally.
            this.message = this.message.replaceAll(value, replacement);
        } else {
            // A new list is built and put in place of the old one, so the list the caller passed
            // in is left unmodified.
            List<String> array = new ArrayList<>();
            this.messageArray.forEach((line) -> array.add(line.replaceAll(value, replacement)));
            this.messageArray = array;
        }
        return this;
    }

    public MessageReplacer color () {
        if (this.message != null) {
            this.message = ChatColor.translateAlternateColorCodes('&', this.message);
        } else {
            List<String> array = new ArrayList<>();
            this.messageArray.forEach((line) -> array.add(ChatColor.translateAlternateColorCodes('&', line)));
            this.messageArray = array;
        }
        return this;
    }

    public MessageReplacer placeholder(Player player) {
        PAPIHook papiHook = EasyKitpvp.getInstance().getPapiHook();

        // With no hook, or a hook that reports it is not hooked, the text is left unchanged.
        if (papiHook != null && papiHook.isHooked()) {
            if (this.message != null) {
                this.message = papiHook.setPlaceholders(player, this.message);
            } else {
                List<String> array = new ArrayList<>();
                this.messageArray.forEach((line) -> array.add(papiHook.setPlaceholders(player, line)));
                this.messageArray = array;
            }
        }
        return this;
    }

    /**
     * Returns null when the replacer holds a list; buildList returns the result in that case.
     */
    public String build() {
        return message;
    }

    public List<String> buildList() {
        return messageArray;
    }

}
