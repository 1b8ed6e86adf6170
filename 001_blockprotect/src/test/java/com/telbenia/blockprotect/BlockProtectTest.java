/*
 * Plays scripted player lines on the console server and checks what it prints. JUnit gives each
 * test a new empty folder. Each run call starts a new server process in that folder, feeds it the
 * lines and returns all of its output. assertHas looks for whole lines, and count tallies exact
 * matches, so every cancelled event shows as its own "[name] cancelled" line.
 */
package com.telbenia.blockprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stubs.Servers.assertHas;
import static stubs.Servers.count;
import static stubs.Servers.run;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the plug-in's jobs on the console server, which loads it through its plugin.yml. */
class BlockProtectTest {
	@TempDir
	File folder;

	@Test
	void startsAndStops() throws Exception {
		// With no input, the whole output must be exactly the enable and disable messages, so any
		// extra printed line fails the test.
		assertEquals("SimpleProtect Enabled!\nSimpleProtect Says Bye.\n", run(folder));
	}

	@Test
	void bpAloneShowsTheHelp() throws Exception {
		// Bob holds no permissions here, so the help is shown to anyone who types /bp alone.
		assertHas(run(folder, "bob /bp"), "[bob] /bp b - Protects the block you are looking at.", "[bob] /bp del - Deletes the selected area.",
				"[bob] /bp i [item] - Sets The Item Used As The Wand", "[bob] /bp pro - Protects the region.");
	}

	@Test
	void itemSetsTheWand() throws Exception {
		// "/bp i" without an id is refused; "/bp i 5" makes item 5 the wand, so the later left
		// click holding 5 sets corner 1.
		String out = run(folder, "bob /bp i", "bob /bp i 5", "bob hold 5", "bob left 0 64 0");
		assertHas(out, "[bob] Not A Valid Item.", "[bob] Location 1 has been set as (0, 64, 0)");
	}

	@Test
	void wandClicksSetTheCornersAndTheLeftOneIsCancelled() throws Exception {
		// Item 351 acts as the wand without any /bp i. Only the left click is expected to be
		// followed by a cancelled line.
		String out = run(folder, "bob hold 351", "bob left 0 64 0", "bob right 2 65 4");
		assertHas(out, "[bob] Location 1 has been set as (0, 64, 0)\n[bob] cancelled", "[bob] Location 2 has been set as (2, 65, 4)");
	}

	@Test
	void clicksWithoutTheWandSetNoCorner() throws Exception {
		// The bare-hand clicks set no corner, so the first /bp pro reports both corners undefined,
		// and only the later wand left click is cancelled, giving a count of 1.
		String out = run(folder, "bob left 0 64 0", "bob right 2 65 4", "bob /bp pro", "bob hold 351", "bob left 0 64 0", "bob /bp pro");
		assertHas(out, "[bob] Location 1 Is Not Defined!", "[bob] Location 2 Is Not Defined!");
		assertEquals(1, count(out, "[bob] cancelled"), out);
	}

	@Test
	void blockProtectsTheBlockLookedAtFromOthersButNotItsOwner() throws Exception {
		// Alice's click on the block one above the protected one (5 71 5) passes, and bob's click
		// on his own block passes, leaving alice's single cancelled click.
		String out = run(folder, "bob look 5 70 5", "bob /bp b", "alice left 5 70 5", "bob left 5 70 5", "alice left 5 71 5");
		assertHas(out, "[bob] Your Targeted Block Has Been Protected.",
				"[alice]  You Have Damaged A Block Belonging To Another Player.\n[alice] cancelled");
		assertEquals(0, count(out, "[bob] cancelled"), out);
		assertEquals(1, count(out, "[alice] cancelled"), out);
	}

	@Test
	void proProtectsEveryBlockBetweenTheCornersWhicheverComesFirst() throws Exception {
		// Bob's corners arrive in reverse order and carol's right click must not touch them. The
		// box is x 0..2, y 64..65, z 0..4, so alice's first three clicks are inside and 3 65 4 is
		// outside: 3 cancelled.
		String out = run(folder, "bob hold 351", "bob left 2 65 4", "bob right 0 64 0", "carol hold 351", "carol right 9 70 9", "bob /bp pro",
				"alice left 0 64 0", "alice left 2 65 4", "alice left 1 64 3", "alice left 3 65 4");
		assertHas(out, "[bob] The Selected Region Has Been Protected.");
		assertEquals(3, count(out, "[alice] cancelled"), out);
	}

	@Test
	void delRemovesOnlyThePlayersOwnBlocks() throws Exception {
		// Bob's box 0..2, 64, 0..2 covers alice's block at 1 64 1. After bob deletes his region,
		// carol's click on 0 64 0 passes, while alice's block still cancels the click on 1 64 1.
		String out = run(folder, "alice /bp del", "alice look 1 64 1", "alice /bp b", "bob hold 351", "bob left 0 64 0", "bob right 2 64 2",
				"bob /bp pro", "bob /bp del", "carol left 0 64 0", "carol left 1 64 1");
		assertHas(out, "[alice] Selected Region Never Existed.", "[bob] The Selected Region Has Been Removed.",
				"[carol]  You Have Damaged A Block Belonging To Another Player.");
		assertEquals(1, count(out, "[carol] cancelled"), out);
	}
}
