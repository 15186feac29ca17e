/*
 * Builds one shared 54-slot color selector menu and turns clicks in it into a stored chat color.
 * Static initialization creates a named clay item per color plus a reset bottle and places them in
 * fixed slots; the command opens that same inventory for every player. The click handler
 * recognises the menu by its title, cancels the click, matches the clicked item's display name to
 * a color and saves the matching ChatColor code character to the clicker's user file, where the
 * chat listener reads it.
 */
package xyz.GalteTix.SetColor.GUI;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import xyz.GalteTix.SetColor.FileHandlers.UserDataHandler;

public class GUISetColor implements Listener {

	//Color chooser inventory
	public static Inventory GUI = Bukkit.getServer().createInventory(null, 54, ChatColor.GOLD + "Color Chooser");
	
	/**
	 * Each display name starts with the ChatColor whose code the click handler saves for it, and
	 * its plain words are what that handler matches on. These fields must stay above the static
	 * block, since static initializers run in textual order and the block would otherwise place
	 * null items.
	 */
	private static ItemStack limeItem = createLime(ChatColor.GREEN + "Lime");
	private static ItemStack aquaItem = createAqua(ChatColor.AQUA + "Aqua");
	private static ItemStack lightRedItem = createLightRed(ChatColor.RED + "Light Red");
	private static ItemStack magentaItem = createMagenta(ChatColor.LIGHT_PURPLE + "Magenta");
	private static ItemStack yellowItem = createYellow(ChatColor.YELLOW + "Yellow");
	private static ItemStack whiteItem = createWhite(ChatColor.WHITE + "White");
	private static ItemStack darkBlueItem = createDarkBlue(ChatColor.DARK_BLUE + "Dark Blue");
	private static ItemStack darkGreenItem = createDarkGreen(ChatColor.DARK_GREEN + "Dark Green");
	private static ItemStack cyanItem = createCyan(ChatColor.DARK_AQUA + "Cyan");
	private static ItemStack darkRedItem = createDarkRed(ChatColor.DARK_RED + "Dark Red");
	private static ItemStack purpleItem = createPurple(ChatColor.DARK_PURPLE + "Purple");
	private static ItemStack goldItem = createGold(ChatColor.GOLD + "Gold");
	private static ItemStack lightGrayItem = createLightGray(ChatColor.GRAY + "Light Gray");
	private static ItemStack darkGrayItem = createDarkGray(ChatColor.DARK_GRAY + "Dark Gray");
	private static ItemStack babyBlueItem = createBabyBlue(ChatColor.BLUE + "Baby Blue");
	/**
	 * The reset item shows white and saves the same code, f, as the White item.
	 */
	private static ItemStack resetItem = createReset(ChatColor.WHITE + "Color Reset");

	// Set items in locations
	static {
		
		//Color Reset Item
		GUI.setItem(4, resetItem);
		
		//Colors, Level 1
		GUI.setItem(19, limeItem);
		// Slots count row by row from 0, nine per row, so 19 = 2 × 9 + 1 starts columns 1 to 7 of
		// the third row; slot 4 is the middle of the top row.
		GUI.setItem(20, aquaItem);
		GUI.setItem(21, lightRedItem);
		GUI.setItem(22, magentaItem);
		GUI.setItem(23, yellowItem);
		GUI.setItem(24, whiteItem);
		GUI.setItem(25, darkBlueItem);
		
		//Colors, Level 2
		GUI.setItem(28, darkGreenItem);
		GUI.setItem(29, cyanItem);
		GUI.setItem(30, darkRedItem);
		GUI.setItem(31, purpleItem);
		GUI.setItem(32, goldItem);
		GUI.setItem(33, lightGrayItem);
		GUI.setItem(34, darkGrayItem);
		// 40 = 4 × 9 + 4 places the fifteenth color alone in the middle of the fifth row.
		GUI.setItem(40, babyBlueItem);
	}

	/**
	 * The reset item is an experience bottle rather than clay and is the only item with lore,
	 * whose text opens with a raw formatting code instead of a ChatColor constant.
	 */
	private static ItemStack createReset(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.EXP_BOTTLE, 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		im.setLore(Arrays.asList("\u00a76Click this item to reset your ChatColor."));
		item.setItemMeta(im);

		return item;
	}

	/**
	 * Each color item is one stained clay block whose short argument is the data value that picks
	 * the block variant; this constructor and enum constant are deprecated, which the annotation
	 * silences.
	 */
	private static ItemStack createLime(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 5);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createAqua(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 3);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createLightRed(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 6);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createMagenta(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 2);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createYellow(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 4);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	/**
	 * With no data value the block takes the default variant 0.
	 */
	private static ItemStack createWhite(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createDarkBlue(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 11);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createDarkGreen(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 13);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createCyan(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 9);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createDarkRed(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 14);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createPurple(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 10);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createGold(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 1);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createLightGray(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 8);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	private static ItemStack createDarkGray(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 7);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	/**
	 * Uses the same data value, 3, as createAqua, so the Baby Blue and Aqua items differ only in
	 * name.
	 */
	private static ItemStack createBabyBlue(String name) {
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(Material.STAINED_CLAY, 1, (short) 3);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		item.setItemMeta(im);

		return item;
	}
	
	/**
	 * Runs for every inventory click on the server, so it filters down to the selector menu before
	 * changing anything.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event){
		// The cast requires the clicker to be a player, and the user file is loaded before the
		// menu check, so every click reads that player's file.
		Player player = (Player) event.getWhoClicked();
		UserDataHandler user = new UserDataHandler(player.getUniqueId());
		// The title comparison ignores case but includes the gold prefix, so any inventory with
		// that title counts as the menu; getInventory is the top inventory of the view, so clicks
		// in the player's own inventory below it also pass.
		if(!event.getInventory().getName().equalsIgnoreCase(GUI.getName())) {
			return;
		}
		// Keep the selector items inside the menu
		event.setCancelled(true);
		// A null item, or one without meta or a display name, ends here already cancelled, so
		// nothing is saved.
		if(event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
			return;
		}
		if(!event.getCurrentItem().getItemMeta().hasDisplayName()) {
			return;
		}
		//Begin Choices
		if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Color Reset")) {
			// Branches are tried in order and the first name containing its words wins, so Color
			// Reset is checked before White; each branch writes the code, saves the file at once
			// and returns.
			event.getWhoClicked().closeInventory();
			// Reset stores f, the same default createUser writes.
			user.getUserFile().set("color", "f");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Lime")) {
			event.getWhoClicked().closeInventory();
			// For example, clicking Lime stores a, and the chat listener then puts GREEN before
			// that player's messages.
			user.getUserFile().set("color", "a");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Aqua")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "b");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Light Red")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "c");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Magenta")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "d");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Yellow")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "e");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("White")) {
			// Each test is a substring match, so a new color whose name contained an earlier
			// branch's words, such as White, would be taken by that earlier branch.
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "f");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Dark Blue")) {
			event.getWhoClicked().closeInventory();
			// Dark Blue through Baby Blue store the digits 1 to 9, one per branch, matching the
			// chat listener's digit branches.
			user.getUserFile().set("color", "1");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Dark Green")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "2");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Cyan")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "3");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Dark Red")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "4");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Purple")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "5");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Gold")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "6");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Light Gray")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "7");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Dark Gray")) {
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "8");
			user.saveUserFile();
			return;
		}if(event.getCurrentItem().getItemMeta().getDisplayName().contains("Baby Blue")) {
			// A name that matches no branch, such as an unrelated item clicked in the player's own
			// inventory, stays cancelled and saves nothing.
			event.getWhoClicked().closeInventory();
			user.getUserFile().set("color", "9");
			user.saveUserFile();
			return;
		}
	}
}
