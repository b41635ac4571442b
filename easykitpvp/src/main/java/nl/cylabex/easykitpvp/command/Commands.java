/*
 * Sets up the command framework's Paper command manager for the plugin. It first tells the manager
 * how to turn typed text into User and Kit arguments and which names to offer as tab completions,
 * then registers every command handler object. The manager lives in a static field shared by both
 * methods, so register must run before getManager returns anything but null. Several handler
 * classes share the "bounty" alias, and each one adds its own subcommand under that alias.
 */
package nl.cylabex.easykitpvp.command;

import co.aikar.commands.PaperCommandManager;

import nl.cylabex.easykitpvp.command.bounty.AddBountyCommand;
import nl.cylabex.easykitpvp.command.bounty.BountyCommand;
import nl.cylabex.easykitpvp.command.bounty.CheckBountyCommand;
import nl.cylabex.easykitpvp.command.bounty.ListBountyCommand;
import nl.cylabex.easykitpvp.command.bounty.admin.ClearBountyCommand;
import nl.cylabex.easykitpvp.command.kit.KitCommand;
import nl.cylabex.easykitpvp.command.kit.admin.CreateKitCommand;
import nl.cylabex.easykitpvp.command.kit.admin.EditKitCommand;
import nl.cylabex.easykitpvp.command.kit.admin.ListKitCommand;
import nl.cylabex.easykitpvp.command.kit.admin.RemoveKitCommand;
import nl.cylabex.easykitpvp.command.kitpvp.KitpvpCommand;
import nl.cylabex.easykitpvp.command.kitpvp.SpawnCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.BuildmodeCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.ReloadCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.ResetStatsCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.SetSpawnCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.UpdateLeaderboardCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.stats.AddCoinsCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.stats.AddKitUnlockersCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.stats.SetCoinsCommand;
import nl.cylabex.easykitpvp.command.kitpvp.admin.stats.SetKitUnlockersCommand;
import nl.cylabex.easykitpvp.command.other.KitSelectorCommand;
import nl.cylabex.easykitpvp.command.other.KitUnlockerCommand;
import nl.cylabex.easykitpvp.command.other.ProfileCommand;
import nl.cylabex.easykitpvp.command.other.ShopCommand;
import nl.cylabex.easykitpvp.command.parameter.EkpKit;
import nl.cylabex.easykitpvp.command.parameter.EkpUser;
import nl.cylabex.easykitpvp.data.kit.Kit;
import nl.cylabex.easykitpvp.data.user.User;

import org.bukkit.plugin.java.JavaPlugin;

public class Commands {
    /**
     * Holds the manager created by register. It stays null until register has run, and each
     * further call to register replaces it with a fresh manager.
     */
    private static PaperCommandManager manager;

    public static void register(JavaPlugin plugin){
        manager = new PaperCommandManager(plugin);

        // Register Objects
        manager.getCommandContexts().registerContext(User.class, EkpUser.getContextResolver());
        // The "users" completion id is what command annotations reference as @users. It is
        // registered as asynchronous, so EkpUser.getCompletions may be called off the main server
        // thread.
        manager.getCommandCompletions().registerAsyncCompletion("users", c -> EkpUser.getCompletions());

        // Kit parameters resolve through EkpKit, as User does above. Both resolvers are registered
        // before any registerCommand call because the framework looks up a resolver for each
        // parameter type of a handler method when that command class is registered.
        manager.getCommandContexts().registerContext(Kit.class, EkpKit.getContextResolver());
        manager.getCommandCompletions().registerAsyncCompletion("kits", c -> EkpKit.getCompletions());

        // Register commands
        // Bounty
        manager.registerCommand(new BountyCommand());
        // BountyCommand supplies only the @Default handler for the bare alias. CheckBountyCommand,
        // ListBountyCommand, AddBountyCommand and ClearBountyCommand each attach one subcommand to
        // that same "bounty" alias.
        manager.registerCommand(new CheckBountyCommand());
        manager.registerCommand(new ListBountyCommand());
        manager.registerCommand(new AddBountyCommand());
        manager.registerCommand(new ClearBountyCommand());

        // Kitpvp
        manager.registerCommand(new KitpvpCommand());
        manager.registerCommand(new SpawnCommand());
        manager.registerCommand(new BuildmodeCommand());
        manager.registerCommand(new ReloadCommand());
        manager.registerCommand(new ResetStatsCommand());
        manager.registerCommand(new SetSpawnCommand());
        manager.registerCommand(new UpdateLeaderboardCommand());
        manager.registerCommand(new AddCoinsCommand());
        manager.registerCommand(new SetCoinsCommand());
        manager.registerCommand(new AddKitUnlockersCommand());
        manager.registerCommand(new SetKitUnlockersCommand());

        // Kits
        manager.registerCommand(new KitCommand());
        manager.registerCommand(new CreateKitCommand());
        manager.registerCommand(new RemoveKitCommand());
        manager.registerCommand(new EditKitCommand());
        manager.registerCommand(new ListKitCommand());

        // Other
        manager.registerCommand(new KitSelectorCommand());
        manager.registerCommand(new KitUnlockerCommand());
        manager.registerCommand(new ProfileCommand());
        manager.registerCommand(new ShopCommand());
    }

    /**
     * Returns null if register has not been called yet.
     */
    public static PaperCommandManager getManager() {
        return manager;
    }
}
