/*
 * Writes its own config.yml before the plug-in loads, then has Alice sneak and checks that only
 * the two configured lines are spawned, with '&a' turned into '§a' and the stands moved to the
 * configured distance.
 */
package de.zentavo.sneakdisplay;

import static de.zentavo.sneakdisplay.SneakDisplayTest.FLAGS;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * In a JVM of its own: HoloManager reads the config once per class load.
 */
class EditedConfigTest {

    @TempDir
    File folder;

    @Test
    void anEditedConfigShapesWhatIsSent() throws Exception {
        new File(folder, "plugins/SneakDisplay").mkdirs();
        // The file exists before start, so the plug-in reads it instead of writing the defaults;
        // the plain line "two" stays unchanged.
        Files.write(new File(folder, "plugins/SneakDisplay/config.yml").toPath(), "distance: 2\ndisplayText: ['&aone', two]\n".getBytes());
        CraftServer server = SneakDisplayTest.start(folder, true);
        SneakDisplayTest.run(server, "join Alice", "sneak Alice", "tick 3");
        // z is 2.00 here, where the default distance of 4 gives 4.00 in SneakDisplayTest; the two
        // lines are one spacer, 0.3, apart.
        assertEquals(Arrays.asList("PacketPlayOutSpawnEntityLiving x=0.00 y=67.12 z=2.00 name=§aone" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=66.82 z=2.00 name=two" + FLAGS), SneakDisplayTest.sent(server.getPlayer("Alice")));
    }
}
