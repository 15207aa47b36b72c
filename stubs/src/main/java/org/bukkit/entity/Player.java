// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender
{
  private final Collection<String> permissions;
  private final PlayerInventory inventory = new PlayerInventory();

  public Player(String name, Collection<String> permissions)
  {
    super(name);
    this.permissions = permissions;
  }

  public boolean hasPermission(String permission)
  {
    // Only names given at join count; Bukkit also applies permission defaults.
    return permissions.contains(permission);
  }

  public PlayerInventory getInventory()
  {
    return inventory;
  }

  public ItemStack getItemInHand()
  {
    return inventory.getItemInHand();
  }

  public Location getLocation()
  {
    // A fixed point, not the player's position.
    return new Location(new World(), 0, 64, 0);
  }

  public void playSound(Location location, Sound sound, float volume, float pitch)
  {
    System.out.println("[sound to " + getName() + "] " + sound + ", volume " + volume);
  }

  public void updateInventory()
  {
  }
}
