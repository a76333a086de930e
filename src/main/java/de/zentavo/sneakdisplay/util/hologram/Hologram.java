/*
 * One hologram line: display text plus removal delay in ticks, with Lombok-generated accessors.
 */
package de.zentavo.sneakdisplay.util.hologram;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Hologram {

    public static final int INFINITE_TIMEOUT = -1;

    private String displayText;
    private int timeOutTicks;

}
