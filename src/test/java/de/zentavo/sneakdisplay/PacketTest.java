/*
 * Exercises the reflection layer directly, without loading the plug-in. Before each test, a server
 * with Alice online is made; packets are built and sent through CCReflection and
 * CCPacketReflection. Results are checked by what Alice's connection recorded or by an object's
 * toString. The tests cover how the arguments choose a constructor or method, and which exception
 * each kind of failure turns into.
 */
package de.zentavo.sneakdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.zentavo.sneakdisplay.reflection.CCNMSUtils;
import de.zentavo.sneakdisplay.reflection.CCPacketReflection;
import de.zentavo.sneakdisplay.reflection.CCReflection;
import de.zentavo.sneakdisplay.reflection.PacketInitializeException;
import de.zentavo.sneakdisplay.reflection.PacketSendError;
import de.zentavo.sneakdisplay.reflection.packets.Packet;
import de.zentavo.sneakdisplay.reflection.packets.PacketChatMessage;
import de.zentavo.sneakdisplay.reflection.packets.PacketLivingEntityDestroy;
import de.zentavo.sneakdisplay.reflection.packets.PacketLivingEntitySpawn;

import java.io.File;
import java.util.Arrays;

import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PacketTest {

    @TempDir
    File folder;

    CraftServer server;

    /**
     * Each test gets a new server in its own temporary folder, with Alice already joined.
     */
    @BeforeEach
    void join() {
        server = new CraftServer(folder);
        server.command("join", "Alice");
    }

    @Test
    void aChatPacketCarriesTheComponent() throws Exception {
        // The chat serializer parses the JSON into a map, so the packet prints as {text=hi}.
        new PacketChatMessage("{\"text\":\"hi\"}").send(server.getPlayer("Alice"));
        assertEquals(Arrays.asList("PacketPlayOutChat {text=hi}"), SneakDisplayTest.sent(server.getPlayer("Alice")));
    }

    @Test
    void reflectionPicksTheMemberThatTakesTheArguments() throws Exception {
        Object world = CCNMSUtils.castWorld(server.getPlayer("Alice").getLocation().getWorld());
        // The boxed Doubles fit the armor stand constructor's double parameters, because takes
        // compares against the wrapped parameter types.
        Object stand = new PacketLivingEntitySpawn().createNMSEntity("ArmorStand", world, 1.0, 2.0, 3.0);
        assertEquals("x=1.00 y=2.00 z=3.00", stand.toString().replaceAll(".*(x=.*z=\\S*).*", "$1"));
        // An int array from the varargs fits the destroy packet's int... parameter, and both ids
        // survive in order.
        assertEquals("PacketPlayOutEntityDestroy [1, 2]", new PacketLivingEntityDestroy(1, 2).construct().toString());
        // The cast makes a one-element array holding null, which fits the non-primitive component
        // parameter; an uncast null would pass no array at all.
        assertEquals("PacketPlayOutChat null", CCReflection.instantiateObject(PacketPlayOutChat.class, (Object) null).toString());
        // "1" is a String where a double is expected, so no constructor matches.
        assertThrows(NoSuchMethodException.class, () -> CCReflection.instantiateObject(stand.getClass(), world, "1", 2.0, 3.0));
        assertThrows(NoSuchMethodException.class, () -> CCReflection.invokeMethod(stand, "getNothing"));
    }

    @Test
    void failuresBecomeThePacketExceptions() {
        // The class name given here does not exist, so building this packet cannot find its class.
        Packet missing = new Packet() {
            public String getClassName() {
                return "PacketPlayOutNothing";
            }

            public Object[] getConstructorObjects() {
                return new Object[0];
            }
        };
        CraftPlayer alice = server.getPlayer("Alice");
        assertThrows(PacketInitializeException.class, () -> missing.send(alice));
        // A null player makes the send fail.
        assertThrows(PacketSendError.class, () -> CCPacketReflection.getInstance().sendPacket(null, new PacketLivingEntityDestroy(1)));
        // A null packet object fails in the same way.
        assertThrows(PacketSendError.class, () -> CCPacketReflection.getInstance().sendPacket(alice, (Object) null));
    }
}
