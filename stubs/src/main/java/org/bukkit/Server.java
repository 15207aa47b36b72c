// Stand-in for a Minecraft server: runs one plugin and reads console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
  private final PluginManager pluginManager = new PluginManager();
  private final ConsoleCommandSender console = new ConsoleCommandSender();
  private final Map<String, Player> players = new HashMap<>();
  private JavaPlugin plugin;
  private Map<?, ?> commands;

  public Server()
  {
    // Each new Server replaces the static one; Bukkit refuses a second setServer.
    Bukkit.server = this;
  }

  public static void main(String[] args) throws Exception
  {
    Server server = new Server();
    server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()), new File("plugins"));
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); )
      server.run(line);
    server.plugin.onDisable();
  }

  public void load(ClassLoader loader, File pluginsFolder) throws Exception
  {
    Map<?, ?> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    commands = (Map<?, ?>)description.get("commands");
    plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).newInstance();
    plugin.init((String)description.get("name"), pluginsFolder);
    plugin.onEnable();
  }

  public void run(String line) throws Exception
  {
    String[] words = line.split(" ");
    Player player = words.length > 1 ? getPlayer(words[1]) : null;
    if (words[0].equals("join"))
      players.put(words[1].toLowerCase(), player = new Player(words[1], Arrays.asList(words).subList(2, words.length)));
    else if (words[0].equals("as"))
      dispatchCommand(player, line.substring(4 + words[1].length()));
    else if (words[0].equals("click"))
      pluginManager.callEvent(new PlayerInteractEvent(player));
    else
    {
      dispatchCommand(console, line);
      return;
    }
    System.out.println("[inventory of " + player.getName() + "]" + player.getInventory());
  }

  public PluginManager getPluginManager()
  {
    return pluginManager;
  }

  public Player getPlayer(String name)
  {
    // Exact case-insensitive name only; Bukkit's getPlayer also matches a name prefix.
    return players.get(name.toLowerCase());
  }

  public ConsoleCommandSender getConsoleSender()
  {
    return console;
  }

  public boolean dispatchCommand(CommandSender sender, String line)
  {
    String[] words = line.split(" ");
    if (commands.containsKey(words[0]))
      return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    // Commands the plugin does not declare are only printed and reported true; Bukkit would
    // execute them.
    System.out.println("[server] ran: " + line);
    return true;
  }
}
