// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private String name;
    private String main;
    private String version;
    private List<String> authors = new ArrayList<>();

    public PluginDescriptionFile(String name, String version, String mainClass) {
        this.name = name;
        this.version = version;
        this.main = mainClass;
    }

    /** Reads a plugin.yml: name, main, version and author/authors. */
    public PluginDescriptionFile(InputStream stream) {
        Map<?, ?> map = (Map<?, ?>) new Yaml().load(stream);
        // A missing name, main or version becomes the text "null" here, while Bukkit rejects such
        // a plugin.yml with an InvalidDescriptionException.
        this.name = String.valueOf(map.get("name"));
        this.main = String.valueOf(map.get("main"));
        this.version = String.valueOf(map.get("version"));
        if (map.get("author") != null) this.authors.add(String.valueOf(map.get("author")));
        addAll(this.authors, map.get("authors"));
    }

    private static void addAll(List<String> target, Object value) {
        if (value instanceof Iterable) {
            for (Object element : (Iterable<?>) value) target.add(String.valueOf(element));
        } else if (value != null) {
            target.add(String.valueOf(value));
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<String> getAuthors() {
        return Collections.unmodifiableList(authors);
    }

    public String getFullName() {
        return name + " v" + version;
    }
}
