/*
 * Starts a CraftServer in a temporary folder with the plug-in, and optionally PlaceholderAPI, and
 * drives it with console-style lines such as "join Alice" or "tick 3". The tests then check the
 * packets that each player's connection recorded. Ticks are advanced explicitly, so a test can pin
 * down the tick on which a spawn or destroy goes out. Its static helpers and the FLAGS suffix are
 * reused by the other test classes in this package.
 */
package de.zentavo.sneakdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zentavo.sneakdisplay.util.hologram.HologramText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * Drives the plug-in through the stand-in server, as its console does.
 */
class SneakDisplayTest {

    /**
     * These are the armor stand settings that every spawned line is expected to carry, in the
     * order the entity prints them.
     */
    static final String FLAGS = " nameVisible=true small=true visible=false basePlate=false gravity=false";

    @TempDir
    File folder;

    /**
     * Whether PlaceholderAPI is loaded decides whether %player_name% gets filled in, so tests
     * choose it per server.
     */
    static CraftServer start(File folder, boolean placeholderApi) throws Exception {
        CraftServer server = new CraftServer(folder);
        // The plug-in and the hook are loaded from the locations their classes came from, a jar or
        // a class folder.
        URL plugin = SneakDisplay.class.getProtectionDomain().getCodeSource().getLocation();
        URL hook = PlaceholderAPI.class.getProtectionDomain().getCodeSource().getLocation();
        server.load(placeholderApi ? new URL[] {plugin, hook} : new URL[] {plugin});
        return server;
    }

    /** The packets the player was sent, entity ids left out. */
    static List<String> sent(CraftPlayer player) {
        // Ids come from a global counter and so vary between tests; removing "id=7 " from
        // "PacketPlayOutSpawnEntityLiving id=7 x=..." makes the lines comparable.
        return player.getHandle().playerConnection.sent.stream()
                .map(packet -> packet.toString().replaceAll("id=\\d+ ", "")).collect(Collectors.toList());
    }

    /** The entity ids of the armor stands the player was sent. */
    static List<Integer> ids(CraftPlayer player) {
        // Only spawn packets print " id="; destroy packets print bare lists such as [1, 2], so
        // this gives the spawned ids in the order they were sent.
        return player.getHandle().playerConnection.sent.stream().map(Object::toString).filter(packet -> packet.contains(" id="))
                .map(packet -> Integer.valueOf(packet.replaceAll(".* id=(\\d+) .*", "$1"))).collect(Collectors.toList());
    }

    static void run(CraftServer server, String... lines) {
        // Each line splits on spaces into a command and its arguments, so "tick 3" becomes tick
        // with "3".
        for (String line : lines) server.command(line.split(" "));
    }

    @Test
    void enableWritesTheDefaultConfig() throws Exception {
        CraftServer server = start(folder, true);
        // With no file present, the defaults are written; reading them back gives this map, with
        // the color codes still written with '&'.
        assertEquals("{spacer=0.3, distance=4.0, offset_down=-1.2, displayText=[&7Name:%player_name%, &7Server:&a%player_server%, "
                + "&cHealth:&c%player_health%, &ePing: %player_ping%]}",
                new Yaml().load(new String(Files.readAllBytes(new File(folder, "plugins/SneakDisplay/config.yml").toPath()))).toString());
        // PlaceholderAPI is enabled before SneakDisplay, and the plug-in's banner is the last
        // console line.
        assertEquals(Arrays.asList("Enabling PlaceholderAPI", "Enabling SneakDisplay", "§7[§eSneakDisplay§7] by Sam Sample"), server.console);
    }

    @Test
    void withoutPlaceholderApiItWarnsAndSendsPlaceholdersAsTyped() throws Exception {
        CraftServer server = start(folder, false);
        run(server, "join Alice", "sneak Alice", "tick 3");
        assertTrue(server.console.contains("§7[§eSneakDisplay§7] §cPlaceholderAPI is required!"));
        // Without the hook, even %player_name% reaches the player as typed; the color codes are
        // still translated.
        assertEquals("PacketPlayOutSpawnEntityLiving x=0.00 y=67.12 z=4.00 name=§7Name:%player_name%" + FLAGS, sent(server.getPlayer("Alice")).get(0));
    }

    @Test
    void sneakSendsTheLinesToThatPlayerThreeTicksLater() throws Exception {
        CraftServer server = start(folder, true);
        run(server, "join Alice", "join Bob", "sneak Alice", "tick 2");
        // Two ticks after the sneak, nothing has been sent yet.
        assertEquals(Arrays.asList(), sent(server.getPlayer("Alice")));
        run(server, "tick");
        // Only %player_name% is filled in, because the PlaceholderAPI used here replaces no other
        // placeholder; each line is 0.3 below the one before it.
        assertEquals(Arrays.asList(
                "PacketPlayOutSpawnEntityLiving x=0.00 y=67.12 z=4.00 name=§7Name:Alice" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=66.82 z=4.00 name=§7Server:§a%player_server%" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=66.52 z=4.00 name=§cHealth:§c%player_health%" + FLAGS,
                "PacketPlayOutSpawnEntityLiving x=0.00 y=66.22 z=4.00 name=§ePing: %player_ping%" + FLAGS), sent(server.getPlayer("Alice")));
        // The lines go only to the player who sneaked.
        assertEquals(Arrays.asList(), sent(server.getPlayer("Bob")));
    }

    @Test
    void unsneakDestroysThePlayersArmorStandsThreeTicksLater() throws Exception {
        CraftServer server = start(folder, true);
        run(server, "join Alice", "sneak Alice", "tick 3", "unsneak Alice", "tick 2");
        CraftPlayer alice = server.getPlayer("Alice");
        // Two ticks after the unsneak, only the four spawns have been sent.
        assertEquals(4, sent(alice).size());
        run(server, "tick");
        // One destroy packet names all four spawned ids in spawn order.
        assertEquals(Arrays.asList("PacketPlayOutEntityDestroy " + ids(alice)), sent(alice).subList(4, 5));
    }

    @Test
    void quickTogglesLeaveOnlyTheFinalState() throws Exception {
        CraftServer server = start(folder, true);
        // Sneak and unsneak one tick apart leave Alice not sneaking, and neither a spawn nor a
        // destroy is ever sent.
        run(server, "join Alice", "sneak Alice", "tick", "unsneak Alice", "tick 3");
        assertEquals(Arrays.asList(), sent(server.getPlayer("Alice")));
    }

    @Test
    void aFlyingPlayerGetsNeitherSpawnNorDestroy() throws Exception {
        CraftServer server = start(folder, true);
        // While Alice is flying, sneaking spawns nothing.
        run(server, "join Alice", "fly Alice", "sneak Alice", "tick 3");
        assertEquals(Arrays.asList(), sent(server.getPlayer("Alice")));
        // Once she has landed, sneaking spawns four lines; after she flies again, unsneaking sends
        // no destroy, so the count stays at four.
        run(server, "land Alice", "sneak Alice", "tick 3", "fly Alice", "unsneak Alice", "tick 3");
        assertEquals(4, sent(server.getPlayer("Alice")).size());
    }

    @Test
    void aLineIsDestroyedAfterItsOwnTimeoutAndTheSneakLinesStay() throws Exception {
        CraftServer server = start(folder, true);
        // 1200 ticks later, the sneak lines have still not been destroyed.
        run(server, "join Alice", "sneak Alice", "tick 3", "tick 1200");
        CraftPlayer alice = server.getPlayer("Alice");
        assertEquals(4, sent(alice).size());
        new HologramText().setTimeOutedText(20, "a").setPoint(alice.getLocation()).sendToPlayer(alice);
        // The 20-tick line is the fifth packet, and after 19 ticks it is still alive.
        run(server, "tick 19");
        assertEquals(5, sent(alice).size());
        run(server, "tick");
        // On the twentieth tick, the destroy names only that line's id, the fifth spawned id, and
        // not the sneak lines.
        assertEquals("PacketPlayOutEntityDestroy [" + ids(alice).get(4) + "]", sent(alice).get(5));
    }

    @Test
    void quitDestroysTheLeavingPlayersArmorStands() throws Exception {
        CraftServer server = start(folder, true);
        run(server, "join Alice", "sneak Alice", "tick 3");
        CraftPlayer alice = server.getPlayer("Alice");
        run(server, "quit Alice");
        // Quitting destroys the stands at once, without waiting for a tick.
        assertEquals("PacketPlayOutEntityDestroy " + ids(alice), sent(alice).get(4));
    }

    @Test
    void stopDestroysTheArmorStandsOfEveryOnlinePlayer() throws Exception {
        CraftServer server = start(folder, true);
        run(server, "join Alice", "join Bob", "sneak Alice", "sneak Bob", "tick 3");
        // Disabling the plug-in sends each online player one destroy for that player's own stands.
        server.disable();
        for (CraftPlayer player : server.getOnlinePlayers()) {
            assertEquals("PacketPlayOutEntityDestroy " + ids(player), sent(player).get(4));
        }
    }

    @Test
    void aBrokenConfigIsReportedAndTheDefaultsAreUsed() throws Exception {
        new File(folder, "plugins/SneakDisplay").mkdirs();
        Files.write(new File(folder, "plugins/SneakDisplay/config.yml").toPath(), "displayText: [unclosed".getBytes());
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemErr = System.err;
        // The config error is printed to System.err, so it is captured here, and the stream is
        // restored in finally even if start throws.
        System.setErr(new PrintStream(err));
        CraftServer server;
        try {
            server = start(folder, true);
        } finally {
            System.setErr(systemErr);
        }
        assertTrue(err.toString().contains("InvalidConfigurationException"));
        run(server, "join Alice", "sneak Alice", "tick 3");
        // The defaults still apply: four lines, the last at 66.22.
        assertEquals("PacketPlayOutSpawnEntityLiving x=0.00 y=66.22 z=4.00 name=§ePing: %player_ping%" + FLAGS, sent(server.getPlayer("Alice")).get(3));
    }
}
