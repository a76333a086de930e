/*
 * Destroy packet built from a list of entity IDs.
 */
package de.zentavo.sneakdisplay.reflection.packets;

import lombok.Data;

@Data
public final class PacketLivingEntityDestroy implements Packet {

    private int[] entityIDs;

    public PacketLivingEntityDestroy(int... entityIDs) {
        this.entityIDs = entityIDs;
    }

    @Override
    public String getClassName() {
        return "PacketPlayOutEntityDestroy";
    }

    @Override
    public Object[] getConstructorObjects() {
        // The int array is one element here, so it reaches the packet constructor as a single
        // argument.
        return new Object[] { getEntityIDs() };
    }
}
