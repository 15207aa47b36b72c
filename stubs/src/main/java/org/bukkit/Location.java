// Stand-in for Bukkit's Location.
package org.bukkit;

public class Location
{
  private final World world;

  /**
   * x, y and z are dropped here; Bukkit's Location keeps them.
   */
  public Location(World world, double x, double y, double z)
  {
    this.world = world;
  }

  public World getWorld()
  {
    return world;
  }
}
