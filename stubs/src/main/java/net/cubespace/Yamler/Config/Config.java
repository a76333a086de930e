// Stand-in for Yamler: only what SneakDisplay uses; SnakeYAML does the YAML.
package net.cubespace.Yamler.Config;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class Config {

    protected File CONFIG_FILE;
    protected ConfigMode CONFIG_MODE;

    /**
     * Reads CONFIG_FILE into the subclass's fields, each field's name its key, or writes the fields
     * there when the file is missing. A file that can't be read or parsed, or a value of the wrong
     * type, throws.
     */
    public void init() throws InvalidConfigurationException {
        try {
            List<Field> fields = new ArrayList<>();
            for (Field field : getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            DumperOptions options = new DumperOptions();
            options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            Yaml yaml = new Yaml(options);
            if (!CONFIG_FILE.exists()) {
                Map<String, Object> values = new LinkedHashMap<>();
                for (Field field : fields) values.put(field.getName(), field.get(this));
                try (Writer writer = Files.newBufferedWriter(CONFIG_FILE.toPath())) {
                    yaml.dump(values, writer);
                }
                return;
            }
            Map<String, Object> values;
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE.toPath())) {
                values = yaml.load(reader);
            }
            for (Field field : fields) {
                if (values.containsKey(field.getName())) field.set(this, values.get(field.getName()));
            }
        } catch (Exception e) {
            throw new InvalidConfigurationException("Could not load " + CONFIG_FILE, e);
        }
    }
}
