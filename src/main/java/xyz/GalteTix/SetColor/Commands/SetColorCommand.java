/*
 * Handles /setcolor by opening the shared color selector menu for players who hold setcolor.use,
 * and refuses console and other non-player senders.
 */
package xyz.GalteTix.SetColor.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.GalteTix.SetColor.GUI.GUISetColor;

public class SetColorCommand implements CommandExecutor
{
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
      if(!(sender instanceof Player)) {
    	  sender.sendMessage("Only Players may use the /setcolor command, as it will open a GUI menu.");
    	  // Returning true, here and at the end, tells Bukkit the command was handled, so it never
    	  // prints the usage text.
    	  return true;
      }
      Player player = (Player) sender;
      
      if(cmd.getName().equalsIgnoreCase("setcolor"))
      {
    	  if (player.hasPermission("setcolor.use")) {
    		  // Every player opens the same static inventory instance.
    		  player.openInventory(GUISetColor.GUI);
    		  player.sendMessage(ChatColor.GREEN + "Opening Color Selector.");
    	  } else {
    		  player.sendMessage(ChatColor.DARK_RED + "You do not have access to this command.");
    	  }
    	  
      }
	return true;
    }

}
