/*
 * Maps four particle names to Bukkit Effect values; display forwards the offsets, speed and count
 * to the world's Spigot playEffect.
 */
package me.melrezo.ChristmasCracker;

import org.bukkit.Effect;
import org.bukkit.Location;

public enum ParticleEffect
{
  EXPLOSION_NORMAL(Effect.EXPLOSION), EXPLOSION_LARGE(Effect.EXPLOSION_LARGE), VILLAGER_HAPPY(Effect.HAPPY_VILLAGER), FIREWORKS_SPARK(Effect.FIREWORKS_SPARK);

  private final Effect effect;

  ParticleEffect(Effect effect)
  {
    this.effect = effect;
  }

  // Shows the particle at center to the players within range.
  public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range)
  {
    // Id and data stay 0, and the cast truncates range, so 15.9 gives radius 15.
    center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int)range);
  }
}
