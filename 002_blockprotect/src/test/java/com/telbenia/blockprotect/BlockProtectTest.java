/*
 * Plays scripted player lines on the console server, which has Vault's economy unless
 * runWithoutEconomy is used, and checks both the printed output and the files the plug-in leaves
 * under plugins/SimpleProtect. JUnit gives each test its own folder, and every run call there
 * starts a new server process. Files written by one run are still there for the next run in the
 * same test, which is how setConfig and the restart test carry settings and regions forward.
 */
package com.telbenia.blockprotect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Servers.assertHas;
import static stubs.Servers.count;
import static stubs.Servers.run;
import static stubs.Servers.runWithoutEconomy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the plug-in's jobs on the console server, with Vault's economy, in one server folder a test. */
class BlockProtectTest {
	/**
	 * One folder per test; each run within a test shares it, so config.yml and regions.txt persist
	 * from run to run.
	 */
	@TempDir
	File folder;

	private Path file(String name) {
		// The data folder is resolved against the server's working folder, in which the console
		// server creates plugins on start.
		return folder.toPath().resolve("plugins/SimpleProtect/" + name);
	}

	/** Starts and stops the server once to write config.yml, then changes one of its settings. */
	private void setConfig(String from, String to) throws Exception {
		// An empty run starts and stops the server only so that the plug-in writes its default
		// config.yml before the edit.
		run(folder);
		// The replace works on plain text: if from is not in the file, the file is written back
		// unchanged and the test goes on with the defaults.
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace(from, to));
	}

	@Test
	void startWritesTheDefaultsAndStopSavesTheRegions() throws Exception {
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.problock", "bob money 150", "bob look 1 2 3",
				"bob /bp b", "bob money");
		// The middle of the output holds the player lines, so only the first and last lines are
		// fixed.
		assertTrue(out.startsWith("SimpleProtect Enabled!\n") && out.endsWith("SimpleProtect Says Bye.\n"), out);
		// 150 in hand minus the default block cost of 150 leaves 0.0.
		assertHas(out, "bob has 0.0");
		// The exact text pins the key order and block layout as well as the default values.
		assertEquals("general:\n  protectblockcost: 150\n  deletecost: 0\n  maxblocks: -1\n  wandid: 351\n", Files.readString(file("config.yml")));
		// A stored block is written as the owner's name run together with the location's text.
		assertTrue(Files.readString(file("regions.txt")).contains("Regions Begin Here -> , bobLocation{world=world,x=1,y=2,z=3}"));
	}

	@Test
	void helpNeedsItsPermission() throws Exception {
		String out = run(folder, "bob /bp", "alice perm simpleprotect.bp", "alice /bp");
		assertHas(out, "[alice] /bp b - Protects the block you are looking at.", "[alice] /bp del - Deletes the selected area.",
				"[alice] /bp i [item] - Sets The Item Used As The Wand", "[alice] /bp pro - Protects the region.",
				"[alice] /bp vert - Extends the region from bedrock to the height limit.");
		// Bob lacks simpleprotect.bp, and not a single line tagged [bob] may appear, not even a
		// refusal.
		assertEquals(-1, out.indexOf("[bob]"), out);
	}

	@Test
	void itemChangesTheWandAndItsSetting() throws Exception {
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.itemchange", "bob /bp i", "bob /bp i 5",
				"bob hold 5", "bob left 0 64 0");
		assertHas(out, "[bob] Not A Valid Item.", "[bob] Wand Changed To Item Id 5 For This Play Session.",
				"[bob] Location 1 has been set as (0, 64, 0)");
		// The message speaks of this play session, yet after the stop config.yml holds the new id.
		assertTrue(Files.readString(file("config.yml")).contains("wandid: 5\n"));
	}

	@Test
	void wandClicksSetTheCornersWithNoLimitByDefault() throws Exception {
		// The default maxblocks of -1 sets no limit: this box is 21 by 2 by 41, 1722 blocks, and
		// both corners are accepted.
		String out = run(folder, "bob hold 351", "bob left 0 64 0", "bob right 20 65 40");
		assertHas(out, "[bob] Location 1 has been set as (0, 64, 0)\n[bob] cancelled", "[bob] Location 2 has been set as (20, 65, 40)");
	}

	@Test
	void maxBlocksFromConfigRefusesALargerSelectionAndClearsThatCorner() throws Exception {
		// With maxblocks 10: right 0 64 0 sets corner 2. Left 2 65 4 makes 3*2*5=30 blocks, so it
		// is refused and /bp pro reports corner 1 undefined. Left 1 64 1 gives 2*1*2=4 and is
		// accepted. Right 2 65 4 gives 2*2*4=16 and is refused, so corner 2 is undefined. Right 2
		// 64 2 gives 4 and is accepted. That makes two refusals in all, and carol's clicks change
		// none of bob's corners.
		setConfig("maxblocks: -1", "maxblocks: 10");
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.regionprotect", "bob hold 351",
				"bob right 0 64 0", "bob left 2 65 4", "bob /bp pro", "bob left 1 64 1", "bob right 2 65 4", "bob /bp pro",
				"carol hold 351", "carol left 50 64 50", "bob right 2 64 2", "carol right 50 64 50", "bob left 1 64 1");
		assertEquals(2, count(out, "[bob] Too Many Blocks To Select. Max of 10"), out);
		assertHas(out, "[bob] Location 1 Is Not Defined!", "[bob] Location 1 has been set as (1, 64, 1)", "[bob] Location 2 Is Not Defined!",
				"[bob] Location 2 has been set as (2, 64, 2)");
	}

	@Test
	void blockChargesItsCostAndRefusesAnotherPlayersBlock() throws Exception {
		// Bob pays 150 of 200 and keeps 50. Alice is refused on bob's block and keeps her 1000.
		// Bob's 50 does not cover another 150 block. Ob, whose name is the tail of bob's, is still
		// treated as another player on 9 9 9.
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.problock", "bob money 200", "bob look 9 9 9",
				"bob /bp b", "bob money", "alice perm simpleprotect.bp", "alice perm simpleprotect.problock", "alice money 1000",
				"alice look 9 9 9", "alice /bp b", "alice money", "bob perm simpleprotect.blockprotect$", "bob look 8 8 8", "bob /bp b",
				"ob perm simpleprotect.bp", "ob perm simpleprotect.problock", "ob money 1000", "ob look 9 9 9", "ob /bp b");
		assertHas(out, "[bob] Your Targeted Block Has Been Protected.", "bob has 50.0", "[alice] That Block Is Already Protected By Another Player.",
				"alice has 1000.0", "[bob] You Don't Have The Funds To Protect That.", "[ob] That Block Is Already Protected By Another Player.");
	}

	@Test
	void blockWithoutAnEconomyProtectsWithNoCharge() throws Exception {
		// Without a registered economy the protection goes through, and no balance is involved.
		String out = runWithoutEconomy(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.problock", "bob look 9 9 9", "bob /bp b");
		assertHas(out, "[bob] Your Targeted Block Has Been Protected.");
	}

	@Test
	void damageToAnotherPlayersBlockIsCancelled() throws Exception {
		// Ob's click on bob's block is cancelled like alice's. Alice's click on the unprotected 9
		// 9 8 and bob's click on his own block pass.
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.problock", "bob money 150", "bob look 9 9 9",
				"bob /bp b", "bob left 9 9 9", "alice left 9 9 9", "alice left 9 9 8", "ob left 9 9 9");
		assertHas(out, "[alice]  You Have Damaged A Block Belonging To Another Player.\n[alice] cancelled", "[ob] cancelled");
		assertEquals(1, count(out, "[alice] cancelled"), out);
		assertEquals(0, count(out, "[bob] cancelled"), out);
	}

	@Test
	void proProtectsTheRegionLeavingOutOtherPlayersBlocks() throws Exception {
		// The first /bp pro has no corners at all. Carol's corner at 5 64 5 does not count as
		// bob's, so the second /bp pro lacks corner 2. Once protected, alice's 1 64 1 stays hers:
		// bob, holding item 0 so that his click is no wand click, is told the block is another
		// player's.
		String out = run(folder, "alice perm simpleprotect.bp", "alice perm simpleprotect.problock", "alice money 150", "alice look 1 64 1",
				"alice /bp b", "bob perm simpleprotect.bp", "bob perm simpleprotect.regionprotect", "bob /bp pro", "bob hold 351",
				"bob left 0 64 0", "carol hold 351", "carol right 5 64 5", "bob /bp pro", "bob right 2 64 2", "bob /bp pro", "bob hold 0", "bob left 1 64 1", "alice left 2 64 2");
		assertHas(out, "[bob] Location 1 Is Not Defined!", "[bob] Location 2 Is Not Defined!", "[bob] The Selected Region Has Been Protected.",
				"[bob]  You Have Damaged A Block Belonging To Another Player.", "[alice]  You Have Damaged A Block Belonging To Another Player.");
	}

	@Test
	void paidProChargesEveryBlockWhicheverCornerComesFirst() throws Exception {
		// The box 0..2, 64..65, 0..4 holds 3*2*5=30 blocks, and 30 at the default 150 costs 4500,
		// alice's omitted block included. So 4499 is refused and left untouched, while 4500 pays
		// and leaves 0.0. Only alice's click after the paid pro is cancelled.
		String out = run(folder, "alice perm simpleprotect.bp", "alice perm simpleprotect.problock", "alice money 150", "alice look 1 64 1",
				"alice /bp b", "bob perm simpleprotect.bp", "bob perm simpleprotect.regionprotect", "bob perm simpleprotect.regionprotect$",
				"bob hold 351", "bob left 0 64 0", "bob right 2 65 4", "bob money 4499", "bob /bp pro", "bob money", "alice left 0 64 0",
				"bob money 4500", "bob /bp pro", "bob money", "alice left 0 64 0");
		assertHas(out, "[bob] You Don't Have The Funds Required To Protect That.", "bob has 4499.0",
				"[bob] The Selected Region Has Been Protected, With Other Player's Blocks Omitted.", "bob has 0.0");
		assertEquals(1, count(out, "[alice] cancelled"), out);
	}

	@Test
	void delRemovesThePlayersBlocksAndTheListStillGrows() throws Exception {
		// Ob's /bp del over the same two blocks leaves bob's protection, so alice's first click is
		// cancelled. Bob's own del frees 0 64 0. A later /bp b on 1 64 0 protects again and
		// cancels alice's last click: 2 in all.
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.regiondelete", "bob perm simpleprotect.regionprotect",
				"bob perm simpleprotect.problock", "bob /bp del", "bob hold 351", "bob left 0 64 0", "bob right 1 64 0", "bob /bp pro",
				"ob perm simpleprotect.bp", "ob perm simpleprotect.regiondelete", "ob hold 351", "ob left 0 64 0", "ob right 1 64 0", "ob /bp del",
				"alice left 1 64 0", "bob /bp del", "alice left 0 64 0", "bob money 150", "bob look 1 64 0", "bob /bp b", "alice left 1 64 0");
		assertHas(out, "[bob] Location 1 Is Not Selected.\n[bob] Location 2 Is Not Selected.", "[bob] The Selected Region Has Been Removed.",
				"[bob] Your Targeted Block Has Been Protected.");
		assertEquals(2, count(out, "[alice] cancelled"), out);
	}

	@Test
	void paidDelChargesTheDeleteCostOfEveryBlock() throws Exception {
		// The region is 2 by 2 by 1, so 4 blocks at a delete cost of 10 take all 40.
		setConfig("deletecost: 0", "deletecost: 10");
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.regionprotect", "bob perm simpleprotect.regiondelete",
				"bob perm simpleprotect.regiondelete$", "bob hold 351", "bob left 0 64 0", "bob right 1 65 0", "bob /bp pro", "bob money 40",
				"bob /bp del", "bob money", "alice left 0 64 0");
		assertHas(out, "[bob] The Selected Region Has Been Removed.", "bob has 0.0");
		assertEquals(0, count(out, "[alice] cancelled"), out);
	}

	@Test
	void vertStretchesTheSelectionFromBottomToTop() throws Exception {
		// After vert and pro, y 1 and y 255 are inside the region and y 0 is not, which gives two
		// cancelled clicks.
		String out = run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.expandvert", "bob perm simpleprotect.regionprotect",
				"bob hold 351", "bob left 0 64 0", "bob right 1 64 0", "bob /bp vert", "bob /bp pro",
				"alice left 0 1 0", "alice left 1 255 0", "alice left 1 0 0");
		assertHas(out, "[bob] Region Has Been Expanded Vertically");
		assertEquals(2, count(out, "[alice] cancelled"), out);
	}

	@Test
	void placingTheWandIsCancelledWithNoExtraWand() throws Exception {
		String out = run(folder, "bob hold 351", "bob place 0 64 0", "bob hold 1", "bob place 0 65 0");
		// Whole-output equality proves that placing item 1 prints nothing and is not cancelled.
		assertEquals("SimpleProtect Enabled!\n[bob] Wand Placed.\n[bob] cancelled\nSimpleProtect Says Bye.\n", out);
	}

	@Test
	void restartKeepsTheBlocksAndTakesTheEditedConfig() throws Exception {
		// Bob holds exactly 100, so the block only gets protected if the edited cost of 100 is
		// read rather than the default 150.
		setConfig("protectblockcost: 150", "protectblockcost: 100");
		run(folder, "bob perm simpleprotect.bp", "bob perm simpleprotect.problock", "bob money 100", "bob look 9 9 9", "bob /bp b");
		// This second run is a new process, so alice's cancelled click shows that the protected
		// block was reloaded from the files.
		String out = run(folder, "alice left 9 9 9", "bob left 9 9 9", "bob money");
		assertHas(out, "[alice]  You Have Damaged A Block Belonging To Another Player.\n[alice] cancelled", "bob has 0.0");
		assertEquals(0, count(out, "[bob] cancelled"), out);
	}
}
