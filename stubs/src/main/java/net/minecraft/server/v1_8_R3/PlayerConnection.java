// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
// It keeps what it is sent and prints it, naming the player.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

    public final List<Packet> sent = new ArrayList<>();
    private final String playerName;

    public PlayerConnection(String playerName) {
        this.playerName = playerName;
    }

    public void sendPacket(Packet packet) {
        sent.add(packet);
        System.out.println(playerName + " <- " + packet);
    }
}
