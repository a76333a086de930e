package de.zentavo.sneakdisplay.reflection;

import org.bukkit.World;

/**
 * Moves between Bukkit objects and the server objects behind them.
 */
public final class CCNMSUtils {

    private CCNMSUtils() {
    }

    /**
     * @return The server world behind a Bukkit world
     */
    public static Object castWorld(World world) throws ReflectionCastException {
        try {
            return CCReflection.invokeMethod(CCReflection.PackageType.CRAFTBUKKIT.getClass("CraftWorld").cast(world), "getHandle");
        } catch (Exception e) {
            throw new ReflectionCastException(e);
        }
    }

    /**
     * @return The Bukkit entity of a server entity
     */
    public static Object getBukkitEntity(Object entity) throws ReflectionCastException {
        try {
            return CCReflection.invokeMethod(entity, "getBukkitEntity");
        } catch (Exception e) {
            throw new ReflectionCastException(e);
        }
    }
}
