package nl.cylabex.easykitpvp.command.parameter;

import co.aikar.commands.BukkitCommandExecutionContext;
import co.aikar.commands.InvalidCommandArgument;
import co.aikar.commands.contexts.ContextResolver;

import java.util.List;
import java.util.stream.Collectors;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.user.User;
import nl.cylabex.easykitpvp.data.user.UserData;

/**
 * ACF argument support for User parameters, providing a context resolver and tab completions.
 */
public class EkpUser {

    public static ContextResolver<User, BukkitCommandExecutionContext> getContextResolver() {
        return c -> {
            String input = c.popFirstArg();
            // Any failure in the lookup, not only an unknown name, reaches the sender as the same
            // invalid-argument message.
            try {

                User user = EasyKitpvp.getInstance().getUserManager().getUser(input);
                if (user == null) throw new InvalidCommandArgument("No user found with the name " + input + ".");

                return user;
            } catch (Exception exception) {
                throw new InvalidCommandArgument("No user found with the name " + input + ".");
            }
        };
    }

    public static List<String> getCompletions() {
        // Suggests display names of the users held in the manager's map, so only users loaded
        // there are offered; the null left by a failed load is passed over.
        return EasyKitpvp.getInstance().getUserManager().getUsers().values().stream().filter(user -> user != null).map(user -> user.get(UserData.DISPLAYNAME).toString()).collect(Collectors.toList());
    }

}
