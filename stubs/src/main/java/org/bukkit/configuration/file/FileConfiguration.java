// Stand-in for the Bukkit API (no registry serves it): only the members the plug-in and bStats call.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemoryConfiguration;

/** A configuration read from and written to a file, in UTF-8. */
public abstract class FileConfiguration extends MemoryConfiguration {

    public FileConfiguration() {
    }

    /** Writes saveToString() to the file, creating its parent folders. */
    public void save(File file) throws IOException {
        if (file == null) throw new IllegalArgumentException("File cannot be null");
        File parent = file.getCanonicalFile().getParentFile();
        if (parent != null) parent.mkdirs();
        String data = saveToString();
        try (Writer writer = new OutputStreamWriter(new java.io.FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(data);
        }
    }

    public abstract String saveToString();

    /** Reads the file into this configuration (values already here but not in the file stay). */
    public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
        if (file == null) throw new IllegalArgumentException("File cannot be null");
        load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader input = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader)) {
            String line;
            while ((line = input.readLine()) != null) {
                builder.append(line).append('\n');
            }
        }
        loadFromString(builder.toString());
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    protected abstract String buildHeader();

    @Override
    public FileConfigurationOptions options() {
        if (options == null) options = new FileConfigurationOptions();
        return (FileConfigurationOptions) options;
    }
}
