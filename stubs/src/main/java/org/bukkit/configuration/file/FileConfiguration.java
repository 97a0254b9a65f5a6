// Stand-in for the Bukkit API: a YAML file's settings, read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    private FileConfiguration(Object root) {
        this.root = root;
    }

    /** Stand-in only: a missing file reads as empty. */
    public static FileConfiguration load(File file) {
        if (!file.exists()) return new FileConfiguration(Map.of());
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new FileConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // YAML reads keys such as 5: as numbers, so each key is matched as text.
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            Object next = null;
            if (value instanceof Map<?, ?> map) {
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    if (String.valueOf(entry.getKey()).equals(key)) next = entry.getValue();
                }
            }
            value = next;
        }
        return value;
    }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number number ? number.doubleValue() : def;
    }

    public int getInt(String path, int def) {
        return get(path) instanceof Number number ? number.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    /**
     * Every element becomes text, maps and null included; Bukkit's getStringList keeps only
     * strings and primitive wrappers such as numbers and booleans.
     */
    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    /**
     * Only numbers are kept; Bukkit's getIntegerList also parses numeric strings and takes
     * characters by their code.
     */
    public List<Integer> getIntegerList(String path) {
        return get(path) instanceof List<?> list
                ? list.stream().filter(Number.class::isInstance).map(n -> ((Number) n).intValue()).toList()
                : List.of();
    }
}
