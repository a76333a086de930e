package de.zentavo.sneakdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plug-in through the stand-in server, as its console does.
 */
class SneakDisplayTest {

    static final String FLAGS = " nameVisible=true small=true visible=false basePlate=false gravity=false";

    @TempDir
    File folder;

    static CraftServer start(File folder, boolean placeholderApi) throws Exception {
        CraftServer server = new CraftServer(folder);
        URL plugin = SneakDisplay.class.getProtectionDomain().getCodeSource().getLocation();
        URL hook = PlaceholderAPI.class.getProtectionDomain().getCodeSource().getLocation();
        server.load(placeholderApi ? new URL[] {plugin, hook} : new URL[] {plugin});
        return server;
    }

    /** The packets the player was sent, entity ids left out. */
    static List<String> sent(CraftServer server, String player) {
        return server.getPlayer(player).getHandle().playerConnection.sent.stream()
                .map(packet -> packet.toString().replaceAll("id=\\d+ ", "")).collect(Collectors.toList());
    }

    @Test
    void sneakSendsTheLinesToThatPlayerThreeTicksLater() throws Exception {
        CraftServer server = start(folder, true);
        server.command("join", "Alice");
        server.command("join", "Bob");
        server.command("sneak", "Alice");
        server.command("tick", "2");
        assertEquals(Arrays.asList(), sent(server, "Alice"));
        server.command("tick");
        assertEquals(Arrays.asList(
                "PacketPlayOutSpawnEntityLiving x=0.00 y=67.12 z=4.00 name=§7Name:Alice" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=66.82 z=4.00 name=§7Server:§a%player_server%" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=66.52 z=4.00 name=§cHealth:§c%player_health%" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=66.22 z=4.00 name=§ePing: %player_ping%" + FLAGS), sent(server, "Alice"));
        assertEquals(Arrays.asList(), sent(server, "Bob"));
    }
}
