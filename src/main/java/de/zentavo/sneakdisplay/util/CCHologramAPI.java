package de.zentavo.sneakdisplay.util;

import com.google.common.primitives.Ints;

import de.zentavo.sneakdisplay.SneakDisplay;
import de.zentavo.sneakdisplay.reflection.CCNMSUtils;
import de.zentavo.sneakdisplay.reflection.PacketInitializeException;
import de.zentavo.sneakdisplay.reflection.PacketSendError;
import de.zentavo.sneakdisplay.reflection.ReflectionCastException;
import de.zentavo.sneakdisplay.reflection.ReflectionInstantiationException;
import de.zentavo.sneakdisplay.reflection.packets.PacketLivingEntityDestroy;
import de.zentavo.sneakdisplay.reflection.packets.PacketLivingEntitySpawn;
import de.zentavo.sneakdisplay.util.hologram.Hologram;
import de.zentavo.sneakdisplay.util.hologram.HologramText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Sends packet based holograms to single players
 */
public final class CCHologramAPI {

    private CCHologramAPI() {
    }

    /**
     * Vertical gap between lines, in blocks.
     */
    private static final double SPACER = .3;
    /**
     * 1200 ticks, which is 60 seconds at the normal 20 ticks per second.
     */
    private static final long DISPLAYTIME = 20 * 60;

    /**
     * Keyed by player UUID. Holds the entity ids of armor stands sent to that player, in send
     * order.
     */
    private static Map<UUID,List<Integer>> playerHoloList = new HashMap<>();

    /**
     * Sends a hologram to a player
     * @param player The player who will see the hologram
     * @param hologramText The text to be displayed
     */
    public static void sendHologram(Player player, HologramText hologramText){

        try {
            Location loc = hologramText.getViewPoint().clone();
            int linesSize = hologramText.getHologramList().size();
            double offset = 0;

            // Lines stack downward from the top. For 3 lines the offsets are 0.9, 0.6 and 0.3
            // blocks, so the last line sits one SPACER above the view point.
            for (int i = 0; i < linesSize; i++) {
                //Height is on top of the player
                offset = (linesSize * SPACER) - (i * SPACER);

                //Creating the fake nms entity armor stand and sending it as a packet to the player
                PacketLivingEntitySpawn spawnPacket = new PacketLivingEntitySpawn();
                // The armor stand exists only as a spawn packet to this one player, built on the
                // NMS world of the view point.
                Object entityArmorStand = spawnPacket.createNMSEntity("EntityArmorStand", CCNMSUtils.castWorld(loc.getWorld()), loc.getX(), loc.getY() + offset, loc.getZ());

                //I like to based on ArmorStand so i can use such easy methods as setVisible
                //Then i will modify it for my own needs
                ArmorStand as = (ArmorStand) CCNMSUtils.getBukkitEntity(entityArmorStand);

                // Invisible, small, no base plate and no gravity, so only the floating name tag
                // shows and it stays at its computed height.
                as.setCustomNameVisible(true);
                as.setBasePlate(false);
                as.setGravity(false);
                as.setVisible(false);
                as.setSmall(true);
                //Actual name is seen here xD
                as.setCustomName(hologramText.getHologramList().get(i).getDisplayText());
                as.setCustomNameVisible(true);
                //Sets the manipulated entity back to our PacketConstruct before sending it to the player and its done ^^
                spawnPacket.setEntity(entityArmorStand);
                // Sent only after all setters, so the packet carries the final name and flags.
                spawnPacket.send(player);

                //Pass in an empty list, so we dont have to check if there is a list at this point
                List<Integer> idList = new ArrayList<>();

                //Add the Id to the currently saved Id's
                saveEntityID(player, as, idList);

                //Auto remove system for each hologram so the player wont be spammed to much
                int timeOutTicks = hologramText.getHologramList().get(i).getTimeOutTicks();
                if (timeOutTicks != Hologram.INFINITE_TIMEOUT)
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            // Captures this line's own entity id. Each line is destroyed separately,
                            // its own timeout after it was sent.
                            CCHologramAPI.removeFromPlayer(player, as.getEntityId());
                        }
                    }.runTaskLater(SneakDisplay.getInstance(), timeOutTicks);
            }
        } catch (PacketInitializeException e) {
            // Any failure is printed and ends the loop. Later lines are not sent, while earlier
            // lines keep their scheduled removal.
            e.printStackTrace();
        } catch (PacketSendError packetSendError) {
            packetSendError.printStackTrace();
        } catch (ReflectionInstantiationException e) {
            e.printStackTrace();
        } catch (ReflectionCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the id to the player's existing list. The passed list is stored only when the player
     * has no list yet.
     */
    private static void saveEntityID(Player player, ArmorStand as, List<Integer> idList) {

        //Check if player has a registered hologram list
        if (playerHoloList.containsKey(player.getUniqueId())){

            //If it has another list already is used or the just made empty list
            idList = playerHoloList.get(player.getUniqueId());
            //Add the current hologram Id to the list
            idList.add(as.getEntityId());
            //Save it back to the main holder
            playerHoloList.put(player.getUniqueId(), idList);

        //Player has no hologram in queue atm
        } else {

            //Add the current hologram Id
            idList.add(as.getEntityId());
            //put it in the map
            playerHoloList.put(player.getUniqueId(), idList);
        }

    }

    /**
     * Removes a specified holo id
     * @param player The player this hologram is associated with
     * @param id The hologram id that was given from the armor stand
     */
    public static void removeFromPlayer(Player player, int id){

        //If player has holograms
        if (playerHoloList.containsKey(player.getUniqueId())){

            //Build the destroy packet for this id
            PacketLivingEntityDestroy packet = new PacketLivingEntityDestroy(id);

            //remove it from the client
            try {
                    // A destroy packet goes out only for players that have a recorded list.
                    packet.send(player);
                    playerHoloList.get(player.getUniqueId()).remove((Integer) id);
            } catch (PacketInitializeException e) {
                e.printStackTrace();
            } catch (PacketSendError packetSendError) {
                packetSendError.printStackTrace();
            }
        }

    }

    /**
     * Removing every hologram for a player
     * @param player The player where you want to remove every hologram (Effects only him)
     */
    public static void removeAllFromPlayer(Player player){

        //If player has holograms
        if (playerHoloList.containsKey(player.getUniqueId())){

            //Get the holo list
            int[] idList = Ints.toArray(playerHoloList.get(player.getUniqueId()));
            // One destroy packet covers every recorded id for this player.
            PacketLivingEntityDestroy packet = new PacketLivingEntityDestroy(idList);

            //remove them from the client
            try {
                    packet.send(player);
                    playerHoloList.remove(player.getUniqueId());
            } catch (PacketInitializeException e) {
                e.printStackTrace();
            } catch (PacketSendError packetSendError) {
                packetSendError.printStackTrace();
            }
        }

    }

}
