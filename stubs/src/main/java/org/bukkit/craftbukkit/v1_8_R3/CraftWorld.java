// Stand-in for CraftBukkit's world, holding the server world behind it.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.World;

public class CraftWorld implements org.bukkit.World {

    private final World handle = new World();

    public World getHandle() {
        return handle;
    }
}
