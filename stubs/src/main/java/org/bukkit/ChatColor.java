package org.bukkit;

/** Stand-in for Bukkit's ChatColor: a colour is the section sign and its code, BLACK 0 to WHITE f. */
public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
	DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

	@Override
	public String toString() {
		return "\u00a7" + Integer.toHexString(ordinal());
	}
}
