package nl.cylabex.easykitpvp.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Asks Spigot's legacy update address for the newest version of a resource, e.g.
 * of(plugin).resourceId(49813).handleResponse((response, version) -> ...).check().
 *
 * The base address can be replaced with the system property "easykitpvp.updater.url"; the
 * resource id is appended as "?resource=<id>" either way.
 */
public class SpigotUpdater {

    private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php";
    /**
     * Applies separately to connecting and to each read, so an endpoint that does not answer ends
     * in UNAVAILABLE instead of holding the task.
     */
    private static final int TIMEOUT_MILLIS = 3000;

    private final Plugin plugin;
    /**
     * Stays 0 unless resourceId is called before check.
     */
    private int resourceId;
    /**
     * Must be set before check runs, since the result is passed to it without a null test.
     */
    private BiConsumer<VersionResponse, String> handler;

    private SpigotUpdater(Plugin plugin) {
        this.plugin = plugin;
    }

    public static SpigotUpdater of(Plugin plugin) {
        return new SpigotUpdater(plugin);
    }

    public SpigotUpdater resourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    /**
     * The handler gets the response and the version Spigot gave, which is null when the check
     * failed.
     */
    public SpigotUpdater handleResponse(BiConsumer<VersionResponse, String> handler) {
        this.handler = handler;
        return this;
    }

    /**
     * The request runs off the main thread; the handler is answered on the main thread.
     */
    public void check() {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            String latest = this.fetchLatestVersion();

            // The match is exact text. Any difference, including an older version on Spigot,
            // counts as FOUND_NEW.
            VersionResponse response;
            if (latest == null) response = VersionResponse.UNAVAILABLE;
            else if (latest.equals(this.plugin.getDescription().getVersion())) response = VersionResponse.LATEST;
            else response = VersionResponse.FOUND_NEW;

            // A plugin disabled while the request ran takes no more tasks.
            if (this.plugin.isEnabled()) Bukkit.getScheduler().runTask(this.plugin, () -> this.handler.accept(response, latest));
        });
    }

    /**
     * The first line of the answer, trimmed; null when nothing usable came back.
     */
    private String fetchLatestVersion() {
        HttpURLConnection connection = null;
        try {
            String base = System.getProperty("easykitpvp.updater.url", UPDATE_URL);
            connection = (HttpURLConnection) new URL(base + "?resource=" + this.resourceId).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("GET");

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line = reader.readLine();
                // Only the first line is read. A blank or missing line counts as no answer.
                if (line == null || line.trim().isEmpty()) return null;
                return line.trim();
            }
        } catch (Exception ex) {
            return null;
        } finally {
            // Runs on every path, including the returns inside the try and the catch.
            if (connection != null) connection.disconnect();
        }
    }

    public enum VersionResponse {
        FOUND_NEW,
        LATEST,
        UNAVAILABLE
    }

}
