// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor
{
  /**
   * Bukkit has more colors; only these five exist here.
   */
  DARK_GREEN('2'), DARK_RED('4'), GREEN('a'), RED('c'), YELLOW('e');

  private final char code;

  ChatColor(char code)
  {
    this.code = code;
  }

  public String toString()
  {
    return "\u00a7" + code;
  }
}
