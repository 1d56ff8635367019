// Stand-in for the Bukkit API, which no registry here serves: only what the plugin calls.
package org.bukkit.command;

public class CommandException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
