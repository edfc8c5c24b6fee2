package com.peltetra;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * One test a job of jobs.md, each run through the stand-in server's console.
 */
public class JobsTest extends ServerTest
{
	@Test
	public void rulesAreNumberedFromOne() throws Exception
	{
		has(run("join Steve op", "Steve /rules"), "[to Steve] §61) Be Respectful To Other Players", "[to Steve] §62) No Griefing", "[to Steve] §63) No Spamming The Chat");
	}

	@Test
	public void backReturnsToWhereTpToAPlayerLeft() throws Exception
	{
		String out = run("join Steve op", "join Alex", "move Steve 5 64 5", "Steve /tp Alex", "show Steve", "Steve /back", "show Steve");
		has(out, "[to Steve] §4[MP] §fYou Just Teleported To: Alex", "[to Steve] §4[MP] §fYou Have Teleported To Your Previous Location");
		assertTrue(out, out.matches("(?s).*at world 0.0 64.0 0.0 .*at world 5.0 64.0 5.0 .*"));
	}
}
