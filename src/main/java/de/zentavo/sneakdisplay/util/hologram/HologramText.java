package de.zentavo.sneakdisplay.util.hologram;

import de.zentavo.sneakdisplay.util.CCHologramAPI;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

@AllArgsConstructor(access = AccessLevel.PUBLIC)
@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class HologramText {

    /**
     * A distance of 0 means no distance check.
     */
    public static final int NO_DISTANCE = 0;

    /**
     * Starts empty so the setters can add lines right away. The all-args constructor replaces this
     * list.
     */
    @Getter private List<Hologram> hologramList = new ArrayList<>();
    @Getter private int spacer;
    @Getter private int distance;
    @Getter private Location viewPoint;

    /**
     * Sets the text with infinite time out (stays until removed)
     * @param text to be displayed
     */
    public HologramText setText(String ...text){

        // Replaces all existing lines. '&' codes are translated into color codes.
        this.hologramList.clear();
        for (String s : text)
            this.hologramList.add(new Hologram(ChatColor.translateAlternateColorCodes('&', s), Hologram.INFINITE_TIMEOUT));
        return this;
    }

    /**
     * Sets the text with a timeOut which will remove itself after that time
     * @param timeTillTimeOut in ticks
     * @param text to display
     */
    public HologramText setTimeOutedText(int timeTillTimeOut, String ...text){

        // Any negative timeout becomes INFINITE_TIMEOUT.
        if (timeTillTimeOut < 0)
            timeTillTimeOut = Hologram.INFINITE_TIMEOUT;
        this.hologramList.clear();

        for (String s : text){
            this.hologramList.add(new Hologram(ChatColor.translateAlternateColorCodes('&', s), timeTillTimeOut));
        }
        return this;
    }

    /**
     * Appends without clearing existing lines and without translating '&' codes.
     */
    public HologramText addHologram(Hologram hologram){
        hologramList.add(hologram);
        return this;
    }

    /**
     * Sets the spacer
     * @param spacer in blocks/meters (the ones you see ingame)
     */
    public HologramText setSpacer(int spacer){
        this.spacer = spacer;
        return this;
    }

    /**
     * Sets the distance in which you want the hologram to be send to the player
     * (0 for no distance checks, negative values are set to 0)
     * @param distance in blocks
     */
    public HologramText setDistance(int distance){

        // Negative values are clamped to NO_DISTANCE.
        if (distance < 0)
            distance = NO_DISTANCE;
        this.distance = distance;
        return this;
    }

    public HologramText setPoint(Location location) {
        this.viewPoint = location;
        return this;
    }

    /**
     * Checks that a spawn location is set
     * @return The current object
     * @throws Exception If no spawn location is set
     */
    public HologramText build() throws Exception {

        // Only the view point is checked, so an empty line list still passes.
        if (viewPoint == null)
            throw new Exception("The spawn location for this HologramText is NULL");

        return this;
    }

    /**
     * Sends a hologram to a special player
     * @param player Who will see this
     */
    public HologramText sendToPlayer(Player player){

        // The view point must be set first. sendHologram clones it, so a null point throws a
        // NullPointerException there.
        CCHologramAPI.sendHologram(player, this);

        return this;
    }

    /**
     * Sends the hologram to every online player
     */
    public void sendToServer() {
        for (Player player : Bukkit.getOnlinePlayers())
            sendToPlayer(player);
    }
}
