// Stand-in for the Minecraft server API (Bukkit): only what SumoBlock and the stand-in server call.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(Plugin owner) {
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command for the sender, or tells them why it cannot run. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Tells the sender; Bukkit throws CommandException instead.
		if (!owner.isEnabled()) {
			sender.sendMessage("Cannot run /" + label + ": its plugin is disabled.");
			return true;
		}
		return executor.onCommand(sender, this, label, args);
	}
}
