/*
 * Runs the plugin end to end: a test may write config.yml into a temporary plugins folder, then
 * loads the plugin through Server.load, feeds it console lines and checks the printed text. Output
 * goes into one buffer from start until restoreOut, and type clears that buffer first, so each
 * call returns only the text from its own lines. A custom config must be written before start,
 * since loading reads it.
 */
package me.melrezo.ChristmasCracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Loads Main as the stand-in server does and types console lines.
public class MainTest
{
  /**
   * One cracker in slot 0 as the inventory line prints it: slot, amount, material and quoted name.
   */
  static final String CRACKER = "[0] 1 BLAZE_ROD \"§aChristmas Cracker - Right click to open!\"";
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();
  final ByteArrayOutputStream out = new ByteArrayOutputStream();
  final PrintStream systemOut = System.out;
  /**
   * Its constructor registers it as Bukkit's server, so getServer calls during this test reach
   * this instance.
   */
  final Server server = new Server();

  void start(String... config) throws Exception
  {
    if (config.length > 0)
      writeConfig(config);
    System.setOut(new PrintStream(out, true, "UTF-8"));
    server.load(getClass().getClassLoader(), plugins.getRoot());
  }

  File config()
  {
    return new File(plugins.getRoot(), "ChristmasCracker/config.yml");
  }

  void writeConfig(String... lines) throws Exception
  {
    config().getParentFile().mkdir();
    Files.write(config().toPath(), Arrays.asList(lines));
  }

  String type(String... lines) throws Exception
  {
    out.reset();
    for (String line : lines)
      server.run(line);
    return out.toString("UTF-8");
  }

  @After
  public void restoreOut()
  {
    System.setOut(systemOut);
  }

  @Test
  public void startWritesTheConfig() throws Exception
  {
    // start writes no file when given no lines, so the config must come from the plugin's own
    // loading.
    start();
    assertTrue(config().exists());
  }

  @Test
  public void crackerNeedsGetcracker() throws Exception
  {
    start();
    String said = type("join Ann christmascracker.getcracker", "join Bob", "as Ann cracker", "as Bob cracker");
    assertTrue(said.contains("open it!\n[inventory of Ann] " + CRACKER));
    assertTrue(said.endsWith("permission.\n[inventory of Bob] empty\n"));
  }

  @Test
  public void crackerNameGivesToThatPlayer() throws Exception
  {
    start();
    // Ann gets one from the console and one from Bob, whose lowercase "ann" still resolves; Cy
    // lacks givecracker, Dan never joined, and a bare cracker has no name.
    String said = type("join Ann", "join Bob christmascracker.getcracker christmascracker.givecracker", "join Cy christmascracker.getcracker",
        "cracker Ann", "as Bob cracker ann", "as Cy cracker Ann", "cracker Dan", "cracker");
    server.dispatchCommand(new CommandSender("CommandBlock"), "cracker Ann");
    // 3 counts the console, Bob and the command block, since similar crackers merge into slot 0.
    assertEquals(3, server.getPlayer("Ann").getItemInHand().getAmount());
    assertTrue(said.matches("(?s).*permission\\..*isn't online! Try again\\..*Not enough Arguments\\..*"));
  }

  @Test
  public void crackerReloadReadsTheConfigAgain() throws Exception
  {
    start();
    type("join Ann christmascracker.getcracker christmascracker.givecracker christmascracker.usecracker", "cracker Ann");
    writeConfig("items: [say new]", "jokes: [a, b]");
    assertTrue(type("as Ann cracker reload").contains("You do not have permission."));
    assertTrue(type("cracker reload", "click Ann").contains("ran: say new"));
  }

  @Test
  public void openingSpendsACrackerForAPrizeAndAJoke() throws Exception
  {
    start("items: ['give %player% &astar 1']", "jokes: [joke, joke]");
    type("join Ann christmascracker.usecracker", "join Bob", "cracker Ann", "cracker Ann", "cracker Bob");
    String said = type("click Ann");
    assertTrue(said.contains("opened the cracker!\n[sound to Ann] EXPLODE"));
    // %player% becomes Ann and &a becomes §a; one cracker stays in slot 0 and the joke paper lands
    // in slot 1.
    assertTrue(said.endsWith("Ann §astar 1\n[to Ann] §cCracker > §aYou were given an awesome prize and a joke!\n[inventory of Ann] " + CRACKER + " [1] 1 PAPER \"joke\"\n"));
    // The first of these opens the last cracker; the second, with slot 0 empty, prints only the
    // inventory.
    assertTrue(type("click Ann", "click Ann").endsWith("PAPER \"joke\"\n[inventory of Ann] [1] 2 PAPER \"joke\"\n"));
    assertTrue(type("click Bob").contains("permssion to use a cracker!\n[inventory of Bob] " + CRACKER));
    writeConfig("jokes: []");
    assertTrue(type("cracker reload", "cracker Ann", "click Ann").contains("ran: give Ann"));
  }

  @Test
  public void everyPrizeAndASingleJokeCanBeDrawn() throws Exception
  {
    start("items: ['say 1::First', 'say 2::Second']", "jokes: [joke]");
    String said = type("join Ann christmascracker.usecracker");
    // 40 crackers, then 40 opens; if both prizes are equally likely, one is missed with chance 2 ×
    // 0.5^40.
    for (int i = 0; i < 80; i++)
      said += type(i < 40 ? "cracker Ann" : "click Ann");
    assertTrue(said.contains("ran: say 1\n[to Ann] §cCracker > §aYou received §eFirst§a and a joke!"));
    assertTrue(said.contains("ran: say 2"));
    assertTrue(said.contains("PAPER \"joke\""));
  }
}
