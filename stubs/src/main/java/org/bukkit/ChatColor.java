// Stand-in for the Bukkit API: only what SneakDisplay calls.
package org.bukkit;

public final class ChatColor {

    private ChatColor() {
    }

    /**
     * Turns altColorChar followed by a color or format code into the '§' code.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = '§';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
