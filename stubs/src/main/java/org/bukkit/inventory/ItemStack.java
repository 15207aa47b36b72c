// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
  private final Material type;
  private int amount = 1;
  private ItemMeta meta = new ItemMeta();

  public ItemStack(Material type)
  {
    this.type = type;
  }

  public Material getType()
  {
    return type;
  }

  public int getAmount()
  {
    return amount;
  }

  public void setAmount(int amount)
  {
    this.amount = amount;
  }

  public ItemMeta getItemMeta()
  {
    return meta;
  }

  public void setItemMeta(ItemMeta meta)
  {
    this.meta = meta;
  }

  public boolean isSimilar(ItemStack other)
  {
    // Compares only type and display name; Bukkit compares durability and all meta.
    return type == other.type && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName());
  }

  public String toString()
  {
    return amount + " " + type + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "");
  }
}
