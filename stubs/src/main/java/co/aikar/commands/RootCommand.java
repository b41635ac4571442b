// Stand-in for ACF (co.aikar.commands), which no registry serves: only the members the plug-in calls.
package co.aikar.commands;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import co.aikar.commands.annotation.CommandCompletion;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Default;
import co.aikar.commands.annotation.Subcommand;
import co.aikar.commands.contexts.ContextResolver;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * One root command (e.g. /ekit) with the @Default and @Subcommand methods of every class registered under it;
 * sub-commands are kept by name in alphabetical order, which is the order tab completion offers them.
 */
class RootCommand extends Command {

    private final CommandContexts contexts;
    private final CommandCompletions completions;
    private final Map<String, Handler> subcommands = new TreeMap<>();
    private Handler defaultHandler;

    RootCommand(String name, List<String> aliases, CommandContexts contexts, CommandCompletions completions) {
        super(name, new ArrayList<>(aliases));
        this.contexts = contexts;
        this.completions = completions;
    }

    void add(BaseCommand command) {
        for (Method method : command.getClass().getMethods()) {
            Subcommand subcommand = method.getAnnotation(Subcommand.class);
            if (subcommand != null) subcommands.put(subcommand.value().toLowerCase(), new Handler(command, method));
            else if (method.isAnnotationPresent(Default.class)) defaultHandler = new Handler(command, method);
        }
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        Handler handler = args.length > 0 ? subcommands.get(args[0].toLowerCase()) : null;
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        if (handler != null) rest.remove(0);
        else handler = defaultHandler;

        if (handler == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!handler.permitted(sender)) {
            sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command.");
        } else {
            handler.run(sender, commandLabel, rest);
        }
        return true;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        String typed = args.length == 0 ? "" : args[args.length - 1];
        if (args.length <= 1) {
            subcommands.forEach((name, handler) -> {
                if (handler.permitted(sender)) options.add(name);
            });
        } else {
            Handler handler = subcommands.get(args[0].toLowerCase());
            CommandCompletion completion = handler == null ? null : handler.method.getAnnotation(CommandCompletion.class);
            String[] tokens = completion == null ? new String[0] : completion.value().split(" ");
            if (handler != null && handler.permitted(sender) && args.length - 2 < tokens.length) {
                options.addAll(expand(tokens[args.length - 2]));
            }
        }
        options.removeIf(option -> !option.toLowerCase().startsWith(typed.toLowerCase()));
        return options;
    }

    private Collection<String> expand(String token) {
        if (token.equalsIgnoreCase("@players")) {
            List<String> names = new ArrayList<>();
            for (Player player : Bukkit.getOnlinePlayers()) names.add(player.getName());
            return names;
        }
        if (token.startsWith("@")) {
            CommandCompletions.AsyncCommandCompletionHandler<BukkitCommandCompletionContext> handler = completions.getHandler(token.substring(1));
            return handler == null ? new ArrayList<>() : handler.getCompletions(new BukkitCommandCompletionContext());
        }
        return List.of(token);
    }

    /**
     * One command method and the object it belongs to.
     */
    private class Handler {

        private final BaseCommand command;
        private final Method method;

        Handler(BaseCommand command, Method method) {
            this.command = command;
            this.method = method;
        }

        boolean permitted(CommandSender sender) {
            CommandPermission onClass = command.getClass().getAnnotation(CommandPermission.class);
            CommandPermission onMethod = method.getAnnotation(CommandPermission.class);
            return (onClass == null || sender.hasPermission(onClass.value())) && (onMethod == null || sender.hasPermission(onMethod.value()));
        }

        /**
         * Fills the parameters from the sender and the arguments, then calls the method; a missing
         * String argument shows the usage instead, as ACF does.
         */
        void run(CommandSender sender, String label, List<String> args) {
            Parameter[] parameters = method.getParameters();
            Object[] values = new Object[parameters.length];
            try {
                for (int i = 0; i < parameters.length; i++) {
                    Class<?> type = parameters[i].getType();
                    if (i == 0 && CommandSender.class.isAssignableFrom(type)) {
                        if (!type.isInstance(sender)) {
                            sender.sendMessage(ChatColor.RED + "This command can only be run by players.");
                            return;
                        }
                        values[i] = sender;
                    } else if (type == String.class && args.isEmpty()) {
                        sender.sendMessage(ChatColor.RED + "Usage: " + usage(label, parameters));
                        return;
                    } else if (type == String.class && i == parameters.length - 1) {
                        values[i] = String.join(" ", args);
                        args.clear();
                    } else if (type == String.class) {
                        values[i] = args.remove(0);
                    } else if (type == Integer.class) {
                        // Text that is not a number becomes null here. Real ACF rejects it with a
                        // "must be a number" error and does not run the command.
                        values[i] = args.isEmpty() ? null : parseInteger(args.remove(0));
                    } else {
                        ContextResolver<?, BukkitCommandExecutionContext> resolver = contexts.getResolver(type);
                        if (resolver == null) throw new IllegalStateException("No context resolver for " + type.getName());
                        values[i] = args.isEmpty() ? null : resolver.getContext(new BukkitCommandExecutionContext(args));
                    }
                }
                method.invoke(command, values);
            } catch (InvalidCommandArgument exception) {
                sender.sendMessage(ChatColor.RED + exception.getMessage());
            } catch (InvocationTargetException exception) {
                failed(sender, exception.getCause());
            } catch (Exception exception) {
                failed(sender, exception);
            }
        }

        /**
         * The command, its sub-command and the parameter names, e.g. "/ekit create <name>".
         */
        private String usage(String label, Parameter[] parameters) {
            Subcommand subcommand = method.getAnnotation(Subcommand.class);
            StringBuilder usage = new StringBuilder("/" + label + (subcommand == null ? "" : " " + subcommand.value()));
            for (Parameter parameter : parameters) {
                if (!CommandSender.class.isAssignableFrom(parameter.getType())) usage.append(" <").append(parameter.getName()).append(">");
            }
            return usage.toString();
        }

        private Integer parseInteger(String text) {
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException exception) {
                return null;
            }
        }

        private void failed(CommandSender sender, Throwable cause) {
            if (cause instanceof InvalidCommandArgument) {
                sender.sendMessage(ChatColor.RED + cause.getMessage());
                return;
            }
            cause.printStackTrace();
            sender.sendMessage(ChatColor.RED + "An error occurred. This problem has been logged. Sorry for the inconvenience.");
        }
    }
}
