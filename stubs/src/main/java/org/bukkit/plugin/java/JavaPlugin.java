// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin
{
  private final FileConfiguration config = new FileConfiguration();
  private String name;
  private File configFile;

  public void init(String name, File pluginsFolder)
  {
    this.name = name;
    configFile = new File(pluginsFolder, name + "/config.yml");
    // Reads the config at load time; Bukkit reads it on the first getConfig call.
    reloadConfig();
  }

  public void onEnable()
  {
  }

  public void onDisable()
  {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    return false;
  }

  public Server getServer()
  {
    return Bukkit.getServer();
  }

  public Logger getLogger()
  {
    // A plain named logger, not Bukkit's prefixed PluginLogger.
    return Logger.getLogger(name);
  }

  public FileConfiguration getConfig()
  {
    return config;
  }

  public void reloadConfig()
  {
    try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml"); InputStream file = configFile.exists() ? new FileInputStream(configFile) : null)
    {
      config.load(defaults, file);
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public void saveDefaultConfig()
  {
    if (!configFile.exists())
      try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml"))
      {
        configFile.getParentFile().mkdirs();
        Files.copy(defaults, configFile.toPath());
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
  }
}
