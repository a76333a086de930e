// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
// Its Bukkit entity is itself: the setters change this entity.
package net.minecraft.server.v1_8_R3;

import org.bukkit.entity.ArmorStand;

/**
 * The setters only store the value for toString to print; the server's armor stand keeps these
 * flags in its data watcher.
 */
public class EntityArmorStand extends EntityLiving implements ArmorStand {

    private String customName = "";
    private boolean customNameVisible;
    private boolean small;
    private boolean visible = true;
    private boolean basePlate = true;
    private boolean gravity = true;

    public EntityArmorStand(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public ArmorStand getBukkitEntity() {
        return this;
    }

    @Override
    public int getEntityId() {
        return getId();
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        this.customNameVisible = flag;
    }

    @Override
    public void setBasePlate(boolean basePlate) {
        this.basePlate = basePlate;
    }

    @Override
    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setSmall(boolean small) {
        this.small = small;
    }

    @Override
    public String toString() {
        return super.toString() + " name=" + customName + " nameVisible=" + customNameVisible + " small=" + small
                + " visible=" + visible + " basePlate=" + basePlate + " gravity=" + gravity;
    }
}
