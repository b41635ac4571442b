/*
 * Lets commands take a Kit argument. The resolver turns the next argument into a kit through the
 * kit manager, and getCompletions offers kit names for tab completion.
 */
package nl.cylabex.easykitpvp.command.parameter;

import co.aikar.commands.BukkitCommandExecutionContext;
import co.aikar.commands.InvalidCommandArgument;
import co.aikar.commands.contexts.ContextResolver;

import java.util.List;
import java.util.stream.Collectors;

import nl.cylabex.easykitpvp.EasyKitpvp;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.kit.KitData;

public class EkpKit {

    public static ContextResolver<Kit, BukkitCommandExecutionContext> getContextResolver() {
        return c -> {
            String input = c.popFirstArg();
            try {

                // Any failure during lookup is rethrown as the same InvalidCommandArgument,
                // including the not-found case thrown just below. The sender sees one error
                // message whatever went wrong.
                Kit kit = EasyKitpvp.getInstance().getKitManager().getKit(input);
                if (kit == null) throw new InvalidCommandArgument("No kit found with the name " + input + ".");

                return kit;
            } catch (Exception exception) {
                throw new InvalidCommandArgument("No kit found with the name " + input + ".");
            }
        };
    }

    public static List<String> getCompletions() {
        // Spaces are stripped from each name because a tab-completed argument is a single token: a
        // kit named "Iron Tank" is suggested as "IronTank".
        return EasyKitpvp.getInstance().getKitManager().getKits().values().stream().map(kit -> kit.get(KitData.NAME).toString().replaceAll(" ", "")).collect(Collectors.toList());
    }

}
