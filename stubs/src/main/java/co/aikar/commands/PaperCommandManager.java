// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.aikar.commands.annotation.CommandAlias;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Registers command classes with the server. Classes with the same @CommandAlias share one root command.
 */
public class PaperCommandManager {

    private final Plugin plugin;
    private final CommandContexts contexts = new CommandContexts();
    private final CommandCompletions completions = new CommandCompletions();
    private final Map<String, RootCommand> roots = new HashMap<>();

    public PaperCommandManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public CommandContexts getCommandContexts() {
        return contexts;
    }

    public CommandCompletions getCommandCompletions() {
        return completions;
    }

    public void registerCommand(BaseCommand command) {
        CommandAlias alias = command.getClass().getAnnotation(CommandAlias.class);
        if (alias == null) throw new IllegalArgumentException(command.getClass().getName() + " has no @CommandAlias");

        List<String> names = Arrays.asList(alias.value().toLowerCase().split("\\|"));
        RootCommand root = roots.get(names.get(0));
        if (root == null) {
            root = new RootCommand(names.get(0), names.subList(1, names.size()), contexts, completions);
            roots.put(names.get(0), root);
            Bukkit.getServer().getCommandMap().register(plugin.getName().toLowerCase(), root);
        }
        root.add(command);
    }
}
