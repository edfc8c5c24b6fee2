/*
 * Checks the refusals, branches and limits of the plugin's commands and listeners. Each test
 * scripts a fresh server run through ServerTest and counts or matches lines in the transcript.
 * Counting through count lets a test demand one message per offending command, not just one
 * somewhere.
 */
package com.peltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The refusals, branches and limits that the features rest on.
 */
public class RulesTest extends ServerTest
{
	/**
	 * Quoting makes the text literal, and the -1 keeps trailing empty pieces, so a match at the
	 * very end still counts: "a|b|" split on "|" gives three pieces, that is two matches.
	 */
	private static int count(String out, String text)
	{
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void playersWithoutThePermissionAreRefused() throws Exception
	{
		// Alex joins without op and types 19 commands.
		String out = run("join Steve op", "join Alex", "Alex /back", "Alex /broadcast hi", "Alex /clearinventory", "Alex /feed", "Alex /heal", "Alex /killmobs",
				"Alex /kit", "Alex /kit starter", "Alex /loginmessage x", "Alex /mp", "Alex /msg Steve hi", "Alex /nick x", "Alex /pinfo", "Alex /rules",
				"Alex /spawnmob zombie", "Alex /tp Steve", "Alex /warn", "Alex /who", "Alex /time day", "world", "show Alex");
		// Every command except /time gives the [MP] refusal, 18 in all. The "\n" makes each count
		// a whole line.
		assertEquals(18, count(out, "[to Alex] §4[MP] §fYou Do Not Have Permission To Use This Command\n"));
		// /time refuses with its own [PELTETRA] line. The world time stays 0 and Alex's inventory
		// stays empty.
		has(out, "[to Alex] §4[PELTETRA] §fYou Dont Have Permission To Use This Command", "[world] time 0", "inventory []");
		lacks(out, "[ALEX]", "[to Steve] §6[§dAlex", "New Login Message");
	}

	@Test
	public void namesThatAreNotOnlineAreReported() throws Exception
	{
		String out = run("join Steve op", "Steve /heal Nobody", "Steve /feed Nobody", "Steve /msg Nobody hi", "Steve /tp Nobody", "Steve /tp Nobody Steve",
				"Steve /warn Nobody spam", "Steve /pinfo Nobody", "Steve /nick Nobody x", "Steve /clearinventory Nobody", "/clearinventory Nobody", "/warn Nobody spam");
		// Eleven commands name someone offline, including the console's two, and each must report
		// it exactly once.
		assertEquals(11, count(out, "This Player Is Not Online\n"));
	}

	@Test
	public void wrongArgumentCountsGetTheUsageLine() throws Exception
	{
		String out = run("join Steve op", "join Alex", "Steve /afk now", "Steve /back now", "Steve /heal a b", "Steve /feed a b", "Steve /kit a b", "Steve /rules now",
				"Steve /spawnmob a b c", "Steve /tp", "Steve /warn a b c", "Steve /warn Alex", "Steve /who now", "Steve /msg", "Steve /loginmessage",
				"Steve /pinfo a b", "Steve /clearinventory a b", "Steve /nick", "/clearinventory", "/pinfo");
		// Steve /warn Alex names a player but no option, so it gets "Please Add A Warning Option"
		// instead of the usage line.
		has(out, "[to Steve] §4[MP] §fUsage: /afk", "[to Steve] §4[MP] §fUsage: /back", "[to Steve] §4[MP] §fUsage: /heal <playername>",
				"[to Steve] §4[MP] §fUsage: /feed <playername>", "[to Steve] §4[MP] §fusage: /kit <kitname>", "[to Steve] §4[MP] §fusage: /rules",
				"[to Steve] §4[MP] §fUsage: /spawnmob <mobname> <quantity>", "[to Steve] §4[MP] §fUsage: /tp <x> <y> <z>",
				"[to Steve] §4[MP]§f usage: /warn <playername> <option>", "[to Steve] §4[MP]§f Please Add A Warning Option", "[to Steve] §4[MP] §fUsage: /who",
				"[to Steve] §4[MP] §fUsage: /msg <playername> <message>", "[to Steve] §4[MP]§f Usage: /loginmessage <new message>",
				"[to Steve] §4[MP]§f Usage: /pinfo <playername>", "[to Steve] §4[MP] §fUsage: /clearinventory OR /clearinventory <player>",
				"[to Steve] §4[MP] §fUsage: /nick <nickname>",
				"[console] §4[INVENTORY] §fUsage: /clearinventory OR /clearinventory <player>", "[console] §4[MP]§f You Have To Be A Player To Use This Command");
		// A misused /afk must not set AFK, and a misused /tp must not teleport.
		lacks(out, "Is AFK", "Teleported");
	}

	@Test
	public void aFalseAspectsFlagLeavesTheCommandWithoutExecutor() throws Exception
	{
		// Turns the Rules flag off in config.yml before the start.
		config("  Rules: true", "  Rules: false");
		String out = run("join Steve op", "Steve /rules", "Steve /who");
		// /rules then only sends back "/rules" instead of the rules, while /who still works, so
		// the flag disables that one command.
		has(out, "[to Steve] /rules", "[to Steve] Steve, ");
		lacks(out, "The Rules");
	}

	@Test
	public void afkCancelsOnlyWhileSetAndMoveOrClickClearsIt() throws Exception
	{
		String out = run("join Steve", "hit Steve", "regain Steve", "aim Steve", "show Steve", "Steve /afk", "move Steve 1 64 1", "Steve /afk", "click Steve",
				"hit Steve", "show Steve");
		// The whole-line match proves that the zombie targeting is not cancelled without AFK. The
		// hit and regain leave 19.0, and the later hit after AFK ended leaves 17.0.
		has(out, "[world] A zombie targets Steve", "[show] Steve: health 19.0, food 20, at world 0.0 64.0 0.0 pitch 0.0 yaw 0.0, display name Steve, inventory []",
				"[show] Steve: health 17.0, food 20, at world 1.0 64.0 1.0 pitch 0.0 yaw 0.0, display name Steve, inventory []");
		// Moving and clicking each clear AFK once.
		assertEquals(2, count(out, "[all] §3Steve Is No Longer AFK\n"));
	}

	@Test
	public void unknownKitsAndWarningOptionsAreRefused() throws Exception
	{
		String out = run("join Steve op", "join Alex", "Steve /kit Starter", "Steve /warn Alex swearing", "show Steve");
		// Kit names are matched by case, so "Starter" is refused and the inventory stays empty.
		has(out, "[to Steve] §4[MP] §fNo Such Kit Exists", "[to Steve] §4[MP]§f Ther Is Not An Option Called: swearing", "inventory []");
		// An unknown warning option adds no warning.
		assertEquals(0, playerData().getInt("Alex.Warnings"));
	}

	@Test
	public void spawnMobRefusesMoreThanTenAndUnknownMobs() throws Exception
	{
		String out = run("join Steve op", "Steve /spawnmob zombie 11", "Steve /spawnmob dragonfly", "world");
		has(out, "[to Steve] §4[MP] §fYou Can Only Spawn A Maximum Of 10 Mobs", "[to Steve] §4[MP] §fThat Mob Doesnt Exist");
		// Neither refused command may spawn anything.
		lacks(out, " at world");
	}

	@Test
	public void timeTakesOnlyDayOrNight() throws Exception
	{
		String out = run("join Steve op", "Steve /time noon", "Steve /time day now", "world");
		// A word other than day or night, and an extra word, each get the usage line.
		assertEquals(2, count(out, "[to Steve] §4[TIME]§f Usage: /time <day/night>\n"));
		has(out, "[world] time 0");
	}

	@Test
	public void pinfoFoldsTheSessionTimeInOnce() throws Exception
	{
		// Two waits make the session at least two seconds long before the first /pinfo.
		Matcher seconds = Pattern.compile("Time On Server: §f(\\d+) Seconds").matcher(run("join Steve op", "wait", "wait", "Steve /pinfo", "Steve /pinfo"));
		assertTrue(seconds.find());
		int first = Integer.parseInt(seconds.group(1));
		assertTrue(seconds.find());
		// The second report, right after the first, may be at most one second higher, so the live
		// session is not added twice.
		assertTrue(first >= 2 && Integer.parseInt(seconds.group(1)) <= first + 1);
	}
}
