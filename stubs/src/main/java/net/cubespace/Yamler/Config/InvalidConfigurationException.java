// Stand-in for Yamler: only what SneakDisplay uses; SnakeYAML does the YAML.
package net.cubespace.Yamler.Config;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
