// Stand-in for the Minecraft server class SneakDisplay reaches by reflection.
package net.minecraft.server.v1_8_R3;

import java.util.Locale;

public abstract class EntityLiving {

    private static int entityCount;

    private final int id = ++entityCount;
    private final double locX;
    private final double locY;
    private final double locZ;

    /**
     * The world argument is ignored here, unlike the server's entity, which keeps it.
     */
    protected EntityLiving(World world, double x, double y, double z) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "id=%d x=%.2f y=%.2f z=%.2f", id, locX, locY, locZ);
    }
}
