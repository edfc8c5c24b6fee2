/*
 * Drives the packaged plugin end to end. Each test scripts one or more server runs through
 * ServerTest.run, then checks the printed transcript and the files left under plugins/PelteTra. A
 * script line is a player action such as "join Steve op" (joining as an operator), "hit Steve" or
 * "die Alex Steve", a player name followed by a slash command, or a bare slash command typed at
 * the console. Each run ends with "stop", so a value that a later run reads back shows what the
 * plugin saved.
 */
package com.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/**
 * One test for each thing the plugin does, each run through the stand-in server's console.
 */
public class FeaturesTest extends ServerTest
{
	@Test
	public void startCopiesMissingFilesAndASecondStartReadsThemBack() throws Exception
	{
		// Changes one bundled rule before the first start, so a "No Lava" rule later shows that an
		// existing config.yml is kept rather than overwritten.
		config("No Griefing", "No Lava");
		has(run("join Steve", "/loginmessage Hello again"), "[INFO] PelteTra Is Enabled", "[INFO] PelteTra Is Disabled");
		assertTrue(new File(DATA, "Messages.yml").isFile() && new File(DATA, "Plugin Files").isDirectory());
		// The second start must show the login message set in the first run, which proves that
		// Messages.yml is read back.
		has(run("join Steve op", "Steve /rules"), "[to Steve] §4[MP] §6Hello again", "[to Steve] §62) No Lava");
		// Steve joined in both runs but is listed once, so the player list gains no duplicates.
		assertEquals(Arrays.asList("Steve"), Files.readAllLines(new File(DATA, "player-list.txt").toPath()));
		assertEquals(1, playerData().getKeys(false).size());
		File data = new File(DATA, "Plugin Files/PlayerData.yml");
		// The unclosed "[" after Alex makes this YAML unreadable at the next start.
		Files.write(data.toPath(), "Steve:\n  Kills: 3\nAlex: [\n".getBytes());
		run("join Alex");
		// The unreadable file must be set aside under a fourteen-digit prefix plus PlayerData.yml,
		// still holding Steve's "Kills: 3".
		File[] kept = data.getParentFile().listFiles((folder, name) -> name.matches("\\d{14}PlayerData.yml"));
		assertEquals(1, kept.length);
		assertTrue(new String(Files.readAllBytes(kept[0].toPath())).contains("Kills: 3"));
	}

	@Test
	public void joinBroadcastsAndStoresFirstJoinDefaults() throws Exception
	{
		String out = run("join Steve", "quit Steve", "join Steve");
		// The plugin's "+" line must replace the default "joined the game" broadcast, and the
		// first join gets the welcome message.
		has(out, "[all] §2+ §8Steve", "[to Steve] §4[MP] §6Welcome To The Server!");
		lacks(out, "joined the game");
		assertEquals(Arrays.asList("Steve"), Files.readAllLines(new File(DATA, "player-list.txt").toPath()));
		YamlConfiguration data = playerData();
		// The join point 0, 64, 0 in the one world, stored "~"-joined as the first Last Known
		// Position.
		assertEquals("world~0.0~64.0~0.0~0.0~0.0", data.getString("Steve.Last Known Position"));
		assertEquals("0", data.getString("Steve.Kills"));
		assertEquals("Steve", data.getString("Steve.Nickname"));
	}

	@Test
	public void quitAddsTheSessionToTimeOnServer() throws Exception
	{
		// "wait" holds the next line back for 1.1 s, so the session lasts at least one second
		// before the quit.
		String out = run("join Steve", "wait", "quit Steve");
		has(out, "[all] §4- §8Steve");
		lacks(out, "left the game");
		YamlConfiguration data = playerData();
		assertTrue(data.getLong("Steve.Time On Server") >= 1);
		assertTrue(((Date) data.get("Steve.Last Played")).after((Date) data.get("Steve.Joined Server")));
	}

	@Test
	public void kickIsCounted() throws Exception
	{
		// A kick also gives the "-" quit broadcast.
		has(run("join Steve", "kick Steve"), "[all] §4- §8Steve");
		assertEquals(1, playerData().getInt("Steve.Kicks"));
	}

	@Test
	public void deathsAndPlayerKillsAreCounted() throws Exception
	{
		// "die Alex Steve" counts as a kill for Steve. "die Alex" has no killer, so Alex gets two
		// deaths, Steve one kill and Alex none.
		run("join Steve", "join Alex", "die Alex Steve", "die Alex");
		YamlConfiguration data = playerData();
		assertEquals(2, data.getInt("Alex.Deaths"));
		assertEquals(1, data.getInt("Steve.Kills"));
		assertEquals(0, data.getInt("Alex.Kills"));
	}

	@Test
	public void afkShieldsThePlayerUntilTheyChat() throws Exception
	{
		// While Steve is AFK the hit and the zombie targeting are cancelled. Chatting "back"
		// clears AFK and is still broadcast, and the next hit then lands.
		String out = run("join Steve", "Steve /afk", "hit Steve", "aim Steve", "regain Steve", "show Steve", "say Steve back", "hit Steve", "show Steve");
		has(out, "[to Steve] §4[MP] §fYou Are Now AFK", "[all] §3Steve Is AFK", "[world] A zombie targets Steve: cancelled",
				"[all] §3Steve Is No Longer AFK", "[all] <Steve> back");
		// The first show must still read 20.0 and the second 18.0, after the one hit that landed.
		assertTrue(out, out.matches("(?s).*health 20.0, .*health 18.0, .*"));
		// AFK is stored back as false once it has been cleared.
		assertEquals(false, playerData().get("Steve.AFK"));
	}

	@Test
	public void backSwapsWithTheStoredPosition() throws Exception
	{
		// The first /back goes from 5, 64, 5 to the stored join point and keeps 5, 64, 5, so the
		// second /back returns there.
		String out = run("join Steve op", "move Steve 5 64 5", "Steve /back", "show Steve", "Steve /back", "show Steve");
		assertTrue(out, out.matches("(?s).*at world 0.0 64.0 0.0 .*at world 5.0 64.0 5.0 .*"));
		// Leaves Steve in the file without a position. Joining an already known player adds none,
		// so /back has nothing to go to.
		Files.write(new File(DATA, "Plugin Files/PlayerData.yml").toPath(), "Steve:\n  Kills: 3\n".getBytes());
		has(run("join Steve op", "Steve /back"), "[to Steve] §4[MP] §fYou Have No Previous Location");
	}

	@Test
	public void broadcastTagsThePlayerOrTheServer() throws Exception
	{
		// A player's broadcast is tagged with their name in upper case, and the console's with
		// SERVER.
		has(run("join Steve op", "Steve /broadcast hi all", "/broadcast restart soon"), "[all] §5[STEVE] hi all", "[all] §5[SERVER] restart soon");
	}

	@Test
	public void clearInventoryOfSelfOrANamedPlayer() throws Exception
	{
		// Steve clears his own inventory, then the console clears Steve's, which gets an
		// [INVENTORY] reply at the console and a notice to Steve.
		String out = run("join Steve op", "join Alex", "Steve /kit starter", "Steve /clearinventory", "show Steve", "Steve /kit tools", "/clearinventory Steve", "show Steve");
		has(out, "[to Steve] §4[MP] §fInventory Cleared", "[console] §4[INVENTORY] §fInventory Cleared",
				"[to Steve] §4[INVENTORY] §fYour Inventory Has Been Cleared By The Console");
		// The starter kit's inventory begins with "[1", so that text must be absent from both
		// shows.
		lacks(out, "inventory [1");
	}

	@Test
	public void feedFillsTheFoodLevel() throws Exception
	{
		// Covers feeding oneself, feeding another player as a player, and feeding as the console.
		// Each side of the feed gets its own message.
		String out = run("join Steve op", "join Alex", "hunger Steve", "hunger Alex", "Steve /feed", "Steve /feed Alex", "show Steve", "show Alex", "hunger Alex", "/feed Alex", "show Alex");
		has(out, "[to Steve] §4[MP] §fYou Have Just Satisfied Alex", "[to Alex] §4[MP] §fYou Have Just Been Satisfied By Steve", "[console] §4[MP] §fYou Have Just Satisfied Alex");
		// No show may still print the lowered food level.
		lacks(out, "food 18");
	}

	@Test
	public void healRestoresHealth() throws Exception
	{
		// "al" finds Alex by the online-name prefix match, so a partial name is enough.
		String out = run("join Steve op", "join Alex", "hit Steve", "hit Alex", "Steve /heal", "Steve /heal al", "show Steve", "show Alex", "hit Alex", "/heal Alex", "show Alex");
		has(out, "[to Steve] §4[MP] §fYou Have Just Healed Yourself", "[to Steve] §4[MP] §fYou Have Just Healed Alex", "[console] §4[MP] §fYou Have Just Healed Alex");
		// A single hit leaves 18.0, so no show may print it after the heals.
		lacks(out, "health 18.0");
	}

	@Test
	public void killMobsKillsMonstersOnly() throws Exception
	{
		String out = run("join Steve op", "Steve /spawnmob zombie 2", "Steve /spawnmob cow", "Steve /killmobs", "world");
		// The cow must survive /killmobs at the spot where spawned mobs land.
		has(out, "[to Steve] §4[MP] §fMobs Cleared", "[world] COW at world 0.0 66.0 10.0 pitch 0.0 yaw 0.0");
		// Only the text after the confirmation is searched, so zombies mentioned before the kill
		// do not count.
		lacks(out.substring(out.indexOf("Mobs Cleared")), "ZOMBIE");
	}

	@Test
	public void kitListsAndGivesKits() throws Exception
	{
		// /kit with no name lists the kits numbered from 1, and /kit starter puts that kit's
		// stacks into the inventory.
		has(run("join Steve op", "Steve /kit", "Steve /kit starter", "show Steve"), "[to Steve] §61) starter", "[to Steve] §62) tools", "inventory [1 of 272, 16 of 297]");
	}

	@Test
	public void loginMessageIsSetAndShownAtJoin() throws Exception
	{
		// A player sets the message, and the next player to join sees it.
		has(run("join Steve op", "Steve /loginmessage Play fair", "join Alex"), "[to Steve] §4[MP] §fThe New Login Message Is: Play fair", "[to Alex] §4[MP] §6Play fair");
		// The new message must also reach Messages.yml under Player_Login, so it survives a
		// restart.
		assertTrue(new String(Files.readAllBytes(new File(DATA, "Messages.yml").toPath())).contains("Player_Login: Play fair"));
	}

	@Test
	public void helpHasTwoPages() throws Exception
	{
		has(run("join Steve op", "Steve /mp", "Steve /mp 2"), "[to Steve] §6/back: §fTeleport Back To Last Known Position", "[to Steve] §6For Next Page Type /mp 2",
				"[to Steve] §6/warn: §fWarns Players About Bad Behaviour");
	}

	@Test
	public void privateMessageShowsMeOnEachSide() throws Exception
	{
		// "alex" in lower case still finds Alex. Each side sees itself as ME, and the message ends
		// with a space after its last word.
		has(run("join Steve op", "join Alex", "Steve /msg alex see you"), "[to Steve] §6[§dME§6->§dAlex§6] §fsee you ", "[to Alex] §6[§dSteve§6->§dME§6] §fsee you ");
	}

	@Test
	public void nickSetsAndSavesColouredDisplayNames() throws Exception
	{
		String out = run("join Steve op", "join Alex", "Steve /nick &aBob", "Steve /nick Alex &cAl", "say Steve hi", "Steve /who");
		// "&a" is turned into a colour code with a white reset appended. Chat and /who use the
		// display name.
		has(out, "[to Steve] §4[MP] §fNew Nickname: §aBob§f", "[all] <§aBob§f> hi", "[to Steve] §aBob§f, §cAl§f, ");
		// The saved nickname lacks the "§f" that the display name carries.
		assertEquals("§cAl", playerData().getString("Alex.Nickname"));
	}

	@Test
	public void pinfoShowsOwnAndOthersStats() throws Exception
	{
		String out = run("join Steve op", "join Alex", "die Alex Steve", "Steve /pinfo", "Steve /pinfo Alex");
		// Another player's report is headed with their name, and Alex's kill by Steve shows in
		// both reports.
		has(out, "[to Steve] §6Kills: §f1", "[to Steve] §6AFK: §ffalse", "[to Steve] §6NickName: §fSteve", "[to Steve] §6Player Info For §fAlex", "[to Steve] §6Deaths: §f1");
		// Only one of the two reports may carry an AFK line.
		assertEquals(1, out.split("AFK: ", -1).length - 1);
	}

	@Test
	public void rulesAreNumberedFromOne() throws Exception
	{
		has(run("join Steve op", "Steve /rules"), "[to Steve] §61) Be Respectful To Other Players", "[to Steve] §62) No Griefing", "[to Steve] §63) No Spamming The Chat");
	}

	@Test
	public void spawnMobPutsMobsAboveTheTargetBlock() throws Exception
	{
		String out = run("join Steve op", "Steve /spawnmob Creeper 3", "world");
		// The name is matched regardless of case, and all three creepers land at the same spot.
		// The split with -1 counts every occurrence, including one at the end.
		assertEquals(3, out.split("\\[world\\] CREEPER at world 0.0 66.0 10.0 ", -1).length - 1);
	}

	@Test
	public void backReturnsToWhereTpToAPlayerLeft() throws Exception
	{
		// Steve leaves 5, 64, 5 for Alex at the join point, and /back brings him back.
		String out = run("join Steve op", "join Alex", "move Steve 5 64 5", "Steve /tp Alex", "show Steve", "Steve /back", "show Steve");
		has(out, "[to Steve] §4[MP] §fYou Just Teleported To: Alex", "[to Steve] §4[MP] §fYou Have Teleported To Your Previous Location");
		assertTrue(out, out.matches("(?s).*at world 0.0 64.0 0.0 .*at world 5.0 64.0 5.0 .*"));
	}

	@Test
	public void tpMovesAPlayerToAnotherOrToCoordinates() throws Exception
	{
		String out = run("join Steve op", "join Alex", "move Alex 3 70 3", "Steve /tp Alex Steve", "show Alex", "Steve /tp 10 64 -5", "show Steve");
		// The coordinates are echoed as typed, joined with "~".
		has(out, "[to Steve] §4[MP] §fYou Just Teleported Alex To Steve", "[to Steve] §4[MP] §fYou Just Teleported To 10~64~-5");
		assertTrue(out, out.matches("(?s).*Alex: .*at world 0.0 64.0 0.0 .*Steve: .*at world 10.0 64.0 -5.0 .*"));
		YamlConfiguration data = playerData();
		// Each teleported player stores their own departure point: Steve the join point, Alex 3,
		// 70, 3, where Alex was before being moved to Steve.
		assertEquals("world~0.0~64.0~0.0~0.0~0.0", data.getString("Steve.Last Known Position"));
		assertEquals("world~3.0~70.0~3.0~0.0~0.0", data.getString("Alex.Last Known Position"));
	}

	@Test
	public void warnListsOptionsAndCountsAWarning() throws Exception
	{
		// /warn with no arguments lists the options, and a valid option sends Alex the warning.
		has(run("join Steve op", "join Alex", "Steve /warn", "Steve /warn Alex spam"), "[to Steve] §6grief: §fGriefing Is Not Allowed On This Server",
				"[to Alex] §4[WARNING] Please Do Not Spam The Chat");
		assertEquals(1, playerData().getInt("Alex.Warnings"));
	}

	@Test
	public void whoListsEveryoneOnline() throws Exception
	{
		// The names are listed in join order, each followed by ", ".
		has(run("join Steve op", "join Alex", "Steve /who"), "[to Steve] §4[MP]§6 Online Players: ", "[to Steve] Steve, Alex, ");
	}

	@Test
	public void timeCommandIsCaughtBeforeTheServer() throws Exception
	{
		// "/timer" must still reach the server's unknown-command reply, so only the exact /time
		// command is taken over.
		String out = run("join Steve op", "Steve /time night", "world", "Steve /time day", "world", "Steve /timer");
		// Night sets the world time to 14000 and day sets it to 600.
		has(out, "[to Steve] §4[TIME]§f The Time Was Set To Night! (14000 ticks)", "[world] time 14000", "[world] time 600", "[to Steve] Unknown command: /timer");
		// /time itself must never fall through to the server's lookup.
		lacks(out, "Unknown command: /time\n");
	}
}
