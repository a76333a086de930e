// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
package net.minecraft.server.v1_8_R3;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {

    /** The JSON component, parsed into maps, lists and strings. */
    private final Object json;

    private IChatBaseComponent(Object json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }

    public static class ChatSerializer {

        /**
         * Parses a JSON chat component; JSON is also YAML, so SnakeYAML reads it.
         */
        public static IChatBaseComponent a(String json) {
            return new IChatBaseComponent(new Yaml().load(json));
        }
    }
}
