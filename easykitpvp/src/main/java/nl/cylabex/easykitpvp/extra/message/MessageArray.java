/*
 * Mirrors Message for multi-line texts, pairing a key under messages with a default list of lines;
 * it declares no constants, so only the form of an entry is defined.
 */
package nl.cylabex.easykitpvp.extra.message;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

public enum MessageArray {
    ;

    private final String path;
    private final ArrayList<String> defaultMessage;

    /**
     * A null key returns null rather than a path under messages.
     */
    public String getPath() {
        if (path == null)
            return null;
        return "messages." + path;
    }

    public List<String> getMessage() {
        return Messages.getMessage(this);
    }

    @ConstructorProperties({"path", "defaultMessage"})
    MessageArray(String path, ArrayList<String> defaultMessage){
        this.path = path;
        this.defaultMessage = defaultMessage;
    }

    public ArrayList<String> getDefaultMessage() {
        return defaultMessage;
    }
}
