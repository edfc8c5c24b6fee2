package com.peltetra;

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
}
