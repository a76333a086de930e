// Stand-in for Yamler: only what SneakDisplay uses; SnakeYAML does the YAML.
package net.cubespace.Yamler.Config;

public enum ConfigMode {
    /** Each field's name is its key. */
    FIELD_IS_KEY
}
