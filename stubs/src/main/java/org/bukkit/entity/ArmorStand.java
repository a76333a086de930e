// Stand-in for the Bukkit API: only what SneakDisplay calls.
package org.bukkit.entity;

public interface ArmorStand {

    int getEntityId();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);

    void setBasePlate(boolean basePlate);

    void setGravity(boolean gravity);

    void setVisible(boolean visible);

    void setSmall(boolean small);
}
