/*
 * Drives the plugin end to end through the stub server: each run feeds a script of commands on
 * standard input and returns everything printed, where each event ends in "allowed" or "cancelled"
 * after any message it caused. Runs within one test share a temporary data folder, so the config
 * written by one start is read by the next.
 */
package vip.production.dakado.blockprevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockPreventTest {
	private static final String ITEM = "\u00A7cItem blocked.\ncancelled\n";
	private static final String BLOCKED = "\u00A7cBlock blocked.\ncancelled\n";
	private static final String ABSOLUTE = "\u00A74Always blocked.\ncancelled\n";
	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Restores System.out before returning so that assertion output reaches the console again; the
	 * server reads script lines until the input ends.
	 */
	private String run(final String script) {
		final PrintStream console = System.out;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(script.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(new String[] {folder.getRoot().getPath()});
		System.setOut(console);
		return out.toString();
	}

	@Test
	public void firstStartSavesDefaultsAndLaterStartsKeepTheFile() throws Exception {
		run("");
		final Path file = folder.getRoot().toPath().resolve("BlockPrevent/config.yml");
		assertTrue(new String(Files.readAllBytes(file)).matches("(?s)Settings:\n  installed: true\n.*'52'\n"));
		final String edited = "Settings:\n  installed: true\nMessages:\n  enabled: false\n";
		Files.write(file, edited.getBytes());
		// With messages turned off, a blocked click prints only its outcome, and the edited file
		// must survive the start unchanged.
		assertEquals("cancelled\n", run("click world 383 0"));
		assertEquals(edited, new String(Files.readAllBytes(file)));
	}

	@Test
	public void rightClickedItems() {
		// Before any claim exists, item 259 passes; after one exists it is blocked in the
		// unclaimed world while item 25 and the nether click pass, and in the claimed world 325
		// passes but 383 does not.
		assertEquals("allowed\n" + ITEM + "allowed\nallowed\nallowed\n" + ITEM, run("click world 259 0\nclaim other\nclick world 259 0\n"
				+ "click world 25 0\nclick nether 259 54\nclaim world\nclick world 325 0\nclick world 383 0"));
		assertEquals(ITEM + "allowed\n", run("grant bp.bypass\nclick world 383 0\nclaim other\nclick world 259 0"));
	}

	@Test
	public void usedBlocks() {
		assertEquals("allowed\n" + BLOCKED + "allowed\n" + ABSOLUTE, run("click world 1 54\nclaim other\nclick world 1 61\n"
				+ "claim world\nclick world 1 54\ngrant bp.bypass\nclick world 1 116"));
	}

	@Test
	public void placedBlocks() {
		assertEquals(ABSOLUTE + BLOCKED + "allowed\nallowed\n", run("place world 52\nclaim other\nplace world 46\n"
				+ "place nether 46\nclaim world\nplace world 46"));
		// Bypass frees 46 outside claims but not 52.
		assertEquals("allowed\n" + ABSOLUTE, run("claim other\ngrant bp.bypass\nplace world 46\nplace world 52"));
	}

	@Test
	public void reloadCommand() {
		final String reloaded = "\u00A7aConfig sucesfully reloaded!\n";
		assertEquals(reloaded + "/bp reload\n/bp reload\n" + reloaded, run("bp reload\nbp x\n/bp reload\ngrant bp.reload\n/bp reload"));
	}
}
