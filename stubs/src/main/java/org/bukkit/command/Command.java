package org.bukkit.command;

/** Stand-in for Bukkit's Command: a command named in plugin.yml. */
public interface Command {
	String getName();
}
