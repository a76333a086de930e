package de.zentavo.sneakdisplay;

import static de.zentavo.sneakdisplay.SneakDisplayTest.FLAGS;
import static de.zentavo.sneakdisplay.SneakDisplayTest.sent;
import static de.zentavo.sneakdisplay.SneakDisplayTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zentavo.sneakdisplay.util.hologram.HologramText;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HologramTextTest {

    @TempDir
    File folder;

    @Test
    void sendToServerSendsToEveryOnlinePlayer() throws Exception {
        CraftServer server = start(folder, false);
        server.command("join", "Gone");
        CraftPlayer gone = server.getPlayer("Gone");
        Location point = gone.getLocation();
        server.command("quit", "Gone");
        new HologramText().setText("a", "b").setPoint(point).sendToServer();
        assertEquals(Arrays.asList(), gone.getHandle().playerConnection.sent);

        server.command("join", "Alice");
        server.command("join", "Bob");
        new HologramText().setText("a", "b").setPoint(point).sendToServer();
        List<String> lines = Arrays.asList("PacketPlayOutSpawnEntityLiving x=0.00 y=64.60 z=0.00 name=a" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=64.30 z=0.00 name=b" + FLAGS);
        assertEquals(lines, sent(server, "Alice"));
        assertEquals(lines, sent(server, "Bob"));
    }
}
