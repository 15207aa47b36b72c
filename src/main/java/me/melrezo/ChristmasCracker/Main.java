/*
 * Hands out a specially named blaze rod as a cracker through the cracker command. When a permitted
 * player interacts while holding one, it plays a sound and particles, uses up one rod, runs a
 * configured prize command as the console and gives a paper joke. onEnable registers the class as
 * its own event listener and sets up the config, so the items and jokes lists read later come from
 * the saved config. The cracker is recognised only by its material and exact green display name,
 * which giveCracker sets and onPlayerInteract compares, so both strings must stay identical. Prize
 * entries are console commands with an optional "::" suffix naming the prize for the message.
 */
package me.melrezo.ChristmasCracker;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
  public void onEnable()
  {
    // Without this registration onPlayerInteract receives no events; loadConfig then makes sure a
    // config exists before any command or interaction reads the items and jokes lists.
    Bukkit.getServer().getPluginManager().registerEvents(this, this);
    loadConfig();
  }
  public void onDisable()
  {
  }
  /**
   * Prefix for every message the plugin sends, built once when the plugin object is created.
   */
  String PREFIX = ChatColor.RED + "Cracker > ";
  /**
   * Always returns true, so the server never prints the command's usage text, even for argument
   * counts that are not handled; two or more arguments do nothing.
   */
  public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args)
  {
    // Any sender that is not a player is treated as the console; console use needs no permission
    // checks.
    if (!(sender instanceof Player))
    {
      // For the console, no arguments only reports an error, since there is no player to hand a
      // cracker to; one argument is either reload or a player name.
      if (command.getName().equalsIgnoreCase("cracker"))
        if (args.length == 0) {
          sender.sendMessage(this.PREFIX + ChatColor.DARK_RED + "Not enough Arguments.");
        }
      else if (args.length == 1)
      {
        String giveplayer1 = args[0];
        if (giveplayer1.equalsIgnoreCase("reload"))
        {
          reloadConfig();
          sender.sendMessage(this.PREFIX + ChatColor.DARK_GREEN + "Christmas Cracker's Config has been reloaded.");
        }
        else
        {
          // An offline or unknown name gives null here, which is reported instead of giving a
          // cracker.
          Player giveplayer = getServer().getPlayer(giveplayer1);
          if (giveplayer == null) {
            sender.sendMessage(this.PREFIX + ChatColor.DARK_RED + "That player isn't online! Try again.");
          } else {
            giveCracker(giveplayer);
          }
        }
      }
    }
    else
    {
      Player player = (Player)sender;
      if (command.getName().equalsIgnoreCase("cracker"))
      {
        // Permissions nest: getcracker is needed for any player use, givecracker additionally for
        // any one-argument form, and reload on top of both for the reload form.
        if (player.hasPermission("christmascracker.getcracker")) {
          if (args.length == 0)
          {
            giveCracker(player);
          }
          else if (args.length == 1)
          {
            if (player.hasPermission("christmascracker.givecracker"))
            {
              String giveplayer1 = args[0];
              if (giveplayer1.equalsIgnoreCase("reload"))
              {
                if (player.hasPermission("christmascracker.reload"))
                {
                  reloadConfig();
                  player.sendMessage(this.PREFIX + ChatColor.DARK_GREEN + "Christmas Cracker's Config has been reloaded.");
                }
                else
                {
                  player.sendMessage(this.PREFIX + ChatColor.DARK_RED + "You do not have permission.");
                }
              }
              else
              {
                Player giveplayer = getServer().getPlayer(giveplayer1);
                if (giveplayer == null) {
                  player.sendMessage(this.PREFIX + ChatColor.DARK_RED + "That player isn't online! Try again.");
                } else {
                  giveCracker(giveplayer);
                }
              }
            }
            else
            {
              player.sendMessage(this.PREFIX + ChatColor.DARK_RED + "You do not have permission.");
            }
          }
        }
        else {
          player.sendMessage(this.PREFIX + ChatColor.DARK_RED + "You do not have permission.");
        }
      }
    }
    return true;
  }

  /**
   * The item and both messages go to the target player, not to whoever ran the command.
   */
  public void giveCracker(Player p)
  {
    ItemStack cracker = new ItemStack(Material.BLAZE_ROD);
    ItemMeta crackermeta = cracker.getItemMeta();
    crackermeta.setDisplayName(ChatColor.GREEN + "Christmas Cracker - Right click to open!");
    cracker.setItemMeta(crackermeta);
    p.getInventory().addItem(cracker);
    p.sendMessage(this.PREFIX + ChatColor.GREEN + "You have recieved a Christmas Cracker!");
    p.sendMessage(this.PREFIX + ChatColor.GREEN + "Right click on it to open it!");
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event)
  {
    Player player = event.getPlayer();
    // Any interact event counts, as long as the held item is a blaze rod carrying exactly this
    // green name; a blaze rod with any other name is ignored.
    if ((player.getItemInHand().getType().equals(Material.BLAZE_ROD)) && 
      (player.getItemInHand().getItemMeta().hasDisplayName()) && 
      (player.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Christmas Cracker - Right click to open!")))
      if (player.hasPermission("christmascracker.usecracker"))
      {
        player.sendMessage(this.PREFIX + ChatColor.GREEN + "You have opened the cracker!");
        // These values are passed unchanged to every ParticleEffect call below, all centred on the
        // player's position.
        float offsetX = 2.0F;
        float offsetY = 2.0F;
        float offsetZ = 2.0F;
        int speed = 2;
        int amount = 1;
        Location center = player.getLocation();
        double range = 1D;
        Location loc = player.getLocation();
        // The sound is played only to the opening player, at volume 7 and normal pitch.
        player.playSound(loc, Sound.EXPLODE, 7.0F, 1.0F);
        ParticleEffect.EXPLOSION_NORMAL.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.EXPLOSION_LARGE.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.EXPLOSION_NORMAL.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.EXPLOSION_LARGE.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.EXPLOSION_NORMAL.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.EXPLOSION_LARGE.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.EXPLOSION_NORMAL.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.EXPLOSION_LARGE.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.VILLAGER_HAPPY.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.VILLAGER_HAPPY.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.VILLAGER_HAPPY.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.VILLAGER_HAPPY.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.FIREWORKS_SPARK.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.FIREWORKS_SPARK.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.FIREWORKS_SPARK.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        ParticleEffect.FIREWORKS_SPARK.display(offsetX, offsetY, offsetZ, speed, amount, center, range);
        // One cracker is used per opening: a stack of 3 becomes 2, and the last one clears the
        // hand.
        if (player.getItemInHand().getAmount() > 1) {
          player.getInventory().getItemInHand().setAmount(player.getInventory().getItemInHand().getAmount() - 1);
        }
        else {
          player.getInventory().setItemInHand(null);
        }
        // With one entry the prize runs directly here; with more, giveRandomPrize picks one. With
        // none, the cracker is still used up, but no prize or joke is given and only a warning is
        // logged.
        List<String> list = getConfig().getStringList("items");
        int length = list.size();
        if (length == 0) {
          getLogger().warning("There are no Items Defined");
        }
        else if (length == 1)
        {
          // "&" becomes the section sign for colour codes, and "%player%" becomes the opener's
          // name; a "::name" part is not run.
          String itemcmd = list.get(0).replaceAll("&", "§").replaceAll("%player%", player.getName()).split("::")[0];
          // The command runs as the console, so it is not limited by the opener's own permissions.
          getServer().dispatchCommand(getServer().getConsoleSender(), itemcmd);
          player.sendMessage(this.PREFIX + ChatColor.GREEN + "You were given an awesome prize and a joke!");
          giveJoke(player);
        }
        else if (length > 1)
        {
          giveRandomPrize(player);
          giveJoke(player);
        }
      }
      else
      {
        player.sendMessage(this.PREFIX + ChatColor.DARK_RED + "You do not have permssion to use a cracker!");
      }
  }

  /**
   * Reads the items list again rather than taking it from the caller, so it needs at least one
   * entry; onPlayerInteract only calls it when there are two or more.
   */
  public void giveRandomPrize(Player player)
  {
    List<String> list = getConfig().getStringList("items");
    int length = list.size();
    int min = 0;
    // Picks an index from 0 to length-1; for 4 items, x is 0, 1, 2 or 3.
    int x = min + (int)(Math.random() * (length - min));
    String testitemcmd = list.get(x).replaceAll("&", "§").replaceAll("%player%", player.getName());
    // An entry such as "give %player% diamond 1::a Diamond" splits into a command and the name
    // shown to the player. Any other split, such as no "::" or more than one, runs the whole
    // string, "::" parts included.
    String[] result = testitemcmd.split("::");
    List<String> name = new ArrayList<>();
    if (result.length == 2)
    {
      for (int z = 0; z < result.length; z++)
      {
        name.add(result[0]);
        name.add(result[1]);
      }
      // Index 0 is the command and index 1 the prize name used in the message.
      String itemcmd = name.get(0);
      String itemname = name.get(1);
      getServer().dispatchCommand(getServer().getConsoleSender(), itemcmd);
      player.sendMessage(this.PREFIX + ChatColor.GREEN + "You received " + ChatColor.YELLOW + itemname + ChatColor.GREEN + " and a joke!");
    }
    else
    {
      getServer().dispatchCommand(getServer().getConsoleSender(), testitemcmd);
      player.sendMessage(this.PREFIX + ChatColor.GREEN + "You received an awesome reward and a joke!");
    }
  }

  /**
   * Gives a sheet of paper whose display name is a random joke from the jokes list, with "&"
   * colour codes converted; an empty list gives nothing.
   */
  public void giveJoke(Player player)
  {
    List<String> jokelist = getConfig().getStringList("jokes");
    int jokelength = jokelist.size();
    if (jokelength == 0) {
      return;
    }
    int jokemin = 0;
    // The same range rule as for prizes applies; for 3 jokes, y is 0, 1 or 2.
    int y = jokemin + (int)(Math.random() * (jokelength - jokemin));
    String joked = jokelist.get(y).replaceAll("&", "§");
    ItemStack joke = new ItemStack(Material.PAPER);
    ItemMeta jokemeta = joke.getItemMeta();
    jokemeta.setDisplayName(joked);
    joke.setItemMeta(jokemeta);
    player.getInventory().addItem(joke);
    // Resends the inventory to the client so that the new paper shows at once.
    player.updateInventory();
  }

  public void loadConfig()
  {
    // copyDefaults merges the bundled default values into the loaded config, and saveDefaultConfig
    // writes the bundled file only when no config file exists yet.
    getConfig().options().copyDefaults(true);
    saveDefaultConfig();
  }
}
