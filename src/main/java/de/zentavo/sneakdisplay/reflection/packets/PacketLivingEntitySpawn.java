/*
 * Spawn packet for a living entity: the entity object, whether made by createNMSEntity or supplied
 * another way, is the packet's only constructor argument.
 */
package de.zentavo.sneakdisplay.reflection.packets;

import de.zentavo.sneakdisplay.reflection.CCReflection;
import de.zentavo.sneakdisplay.reflection.ReflectionInstantiationException;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public final class PacketLivingEntitySpawn implements Packet {

    private Object entity;

    @Override
    public String getClassName() {
        return "PacketPlayOutSpawnEntityLiving";
    }

    @Override
    public Object[] getConstructorObjects() {
        return new Object[] { getEntity() };
    }

    public Object createNMSEntity(String entityType, Object... values) throws ReflectionInstantiationException {
        // "Zombie" becomes "EntityZombie", and a name that already starts with "Entity" is kept. A
        // null type throws NullPointerException here, outside the try.
        if (!entityType.startsWith("Entity")) entityType = "Entity" + entityType;

        try {
            // The new entity is returned, not stored in the entity field.
            return CCReflection.instantiateObject(CCReflection.PackageType.MINECRAFT_SERVER.getClass(entityType), values);
        } catch (Exception e) {
            throw new ReflectionInstantiationException(e);
        }
    }
}
