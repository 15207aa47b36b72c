// Stand-in for Bukkit's Effect.
package org.bukkit;

public enum Effect
{
  EXPLOSION, EXPLOSION_LARGE, HAPPY_VILLAGER, FIREWORKS_SPARK
}
