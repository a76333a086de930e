/*
 * Checks HologramText without any sneak events: three ways of giving it the same lines must
 * produce identical spawn packets in the same order. sendToServer must reach only the players
 * online when it is called.
 */
package de.zentavo.sneakdisplay;

import static de.zentavo.sneakdisplay.SneakDisplayTest.FLAGS;
import static de.zentavo.sneakdisplay.SneakDisplayTest.sent;
import static de.zentavo.sneakdisplay.SneakDisplayTest.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.zentavo.sneakdisplay.util.hologram.Hologram;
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
    void linesStackDownToOneSpacerAboveThePoint() throws Exception {
        CraftServer server = start(folder, false);
        server.command("join", "Alice");
        CraftPlayer alice = server.getPlayer("Alice");
        Location point = alice.getLocation();
        // setText, setTimeOutedText with 20 ticks, and three added Holograms each describe lines
        // a, b and c; each one is sent to Alice in turn, so her connection records nine spawns.
        for (HologramText text : Arrays.asList(new HologramText().setText("a", "b", "c"), new HologramText().setTimeOutedText(20, "a", "b", "c"),
                new HologramText().addHologram(new Hologram("a", 20)).addHologram(new Hologram("b", 20)).addHologram(new Hologram("c", 20)))) {
            text.setPoint(point).sendToPlayer(alice);
        }
        // With the point at y 64.00, three lines with a spacer of 0.3 sit at 64.90, 64.60 and
        // 64.30, so the last line is one spacer above the point.
        List<String> lines = Arrays.asList("PacketPlayOutSpawnEntityLiving x=0.00 y=64.90 z=0.00 name=a" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=64.60 z=0.00 name=b" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=64.30 z=0.00 name=c" + FLAGS);
        // Splitting the nine packets into groups of three checks each way separately, including
        // the order of its lines.
        assertEquals(Arrays.asList(lines, lines, lines), Arrays.asList(sent(alice).subList(0, 3), sent(alice).subList(3, 6), sent(alice).subList(6, 9)));
        // No point was set here, so building must fail.
        assertThrows(Exception.class, () -> new HologramText().setText("a").build());
    }

    @Test
    void sendToServerSendsToEveryOnlinePlayer() throws Exception {
        CraftServer server = start(folder, false);
        server.command("join", "Gone");
        CraftPlayer gone = server.getPlayer("Gone");
        Location point = gone.getLocation();
        // Gone has quit, so the send below must not reach the connection that was kept from before
        // the quit.
        server.command("quit", "Gone");
        new HologramText().setText("a", "b").setPoint(point).sendToServer();
        // The raw list is read directly, because an empty result needs no id stripping.
        assertEquals(Arrays.asList(), gone.getHandle().playerConnection.sent);

        server.command("join", "Alice");
        server.command("join", "Bob");
        new HologramText().setText("a", "b").setPoint(point).sendToServer();
        // Two lines give a top line at 64.60 rather than 64.90, because the stack is built
        // downwards from one spacer above the point.
        List<String> lines = Arrays.asList("PacketPlayOutSpawnEntityLiving x=0.00 y=64.60 z=0.00 name=a" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=64.30 z=0.00 name=b" + FLAGS);
        assertEquals(lines, sent(server.getPlayer("Alice")));
        assertEquals(lines, sent(server.getPlayer("Bob")));
    }
}
