// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory
{
  private final ItemStack[] slots = new ItemStack[36];

  public void addItem(ItemStack... items)
  {
    for (ItemStack item : items)
    {
      int slot = 0;
      // No stack-size limit applies here, unlike Bukkit.
      while (slot < slots.length && (slots[slot] == null || !slots[slot].isSimilar(item)))
        slot++;
      if (slot < slots.length)
        slots[slot].setAmount(slots[slot].getAmount() + item.getAmount());
      else
        slots[Arrays.asList(slots).indexOf(null)] = item;
    }
  }

  public ItemStack getItemInHand()
  {
    // The hand is always slot 0.
    return slots[0] == null ? new ItemStack(Material.AIR) : slots[0];
  }

  public void setItemInHand(ItemStack item)
  {
    slots[0] = item;
  }

  public String toString()
  {
    String text = "";
    for (int slot = 0; slot < slots.length; slot++)
      if (slots[slot] != null)
        text += " [" + slot + "] " + slots[slot];
    return text.isEmpty() ? " empty" : text;
  }
}
