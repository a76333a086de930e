// Stand-in for CraftBukkit's player: where the player is and what it does, set by the stand-in
// server, and the connection its packets go to.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final EntityPlayer handle;
    private Location location;
    private boolean sneaking;
    private boolean flying;

    public CraftPlayer(String name, Location location) {
        this.name = name;
        this.location = location;
        this.handle = new EntityPlayer(name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The eyes of a standing player are 1.62 blocks above its feet.
     */
    @Override
    public Location getEyeLocation() {
        Location eyes = location.clone();
        eyes.setY(eyes.getY() + 1.62);
        return eyes;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }
}
