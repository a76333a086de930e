/*
 * Builds a chat packet from a serialized string: the first nested class of IChatBaseComponent
 * converts the string through its static method a, and the result is the packet's single
 * constructor argument.
 */
package de.zentavo.sneakdisplay.reflection.packets;

import de.zentavo.sneakdisplay.reflection.CCReflection;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public final class PacketChatMessage implements Packet {

    /**
     * Stays null after the no-args constructor until setSerializeString is called.
     */
    private String serializeString;

    @Override
    public String getClassName() {
        return "PacketPlayOutChat";
    }

    @Override
    public Object[] getConstructorObjects() {
        Object chatbase;

        try {
            Class<?> serialize = CCReflection.PackageType.MINECRAFT_SERVER.getClass("IChatBaseComponent").getClasses()[0];
            chatbase = serialize.getMethod("a", String.class).invoke(null, getSerializeString());
        } catch (Exception e) {
            // construct() turns this into a PacketInitializeException.
            throw new IllegalStateException(e);
        }
        return new Object[]{chatbase};
    }
}
