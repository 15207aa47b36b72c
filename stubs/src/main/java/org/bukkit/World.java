// Stand-in for Bukkit's World: particles are printed.
package org.bukkit;

public class World
{
  public Spigot spigot()
  {
    return new Spigot();
  }

  public static class Spigot
  {
    public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius)
    {
      // Only prints; location, offsets and speed are ignored.
      System.out.println("[particles] " + particleCount + " " + effect + " within " + radius);
    }
  }
}
