/*
 * Runs the InfoMan plug-in end to end through the stub server: each test feeds console lines to
 * Server.main and checks the printed output and the files left in a temporary plugins folder. The
 * folder lives for one test, so each later start inside it sees the files and config an earlier
 * start wrote, which stands for a restart.
 */
package talvavia.infoMan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InfoManTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * Swaps standard input and output only for one server run, restoring them in finally even when
	 * main throws, and decodes the captured bytes after main has returned.
	 */
	private String start(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// With no final "stop", the server loop ends when the input runs out and shuts down the
		// same way.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[] { plugins.getRoot().getPath() });
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	private File file(String name) {
		return new File(plugins.getRoot(), "InfoMan/" + name);
	}

	@Test
	public void firstStartCopiesTheDefaultFilesAndKeepsTheConfig() throws Exception {
		String out = start("stop");
		assertTrue(out.contains("InfoMan version 1.0 is enabled!"));
		assertTrue(out.contains("InfoMan version 1.0 is disabled!"));
		assertTrue(file("commands.txt").isFile() && file("info.txt").isFile() && file("motd.txt").isFile());
		assertTrue(Files.readString(file("config.yml").toPath()).contains("MOTDEnabled: true"));
	}

	@Test
	public void listedCommandSendsItsFileWithColoursAndNameButNoNotes() throws Exception {
		String out = start("Steve /info");
		assertTrue(out.contains("[Steve] \u00a76Welcome to the server, \u00a7bSteve\u00a76!\n[Steve] \u00a77Be kind"));
		assertFalse(out.contains("!#"));
		assertFalse(out.contains("Unknown command."));
		// /rules is not listed in commands.txt yet, so it is expected to reach the server, which
		// reports it as unknown.
		assertTrue(start("Steve /rules").contains("[Steve] Unknown command."));
		Files.writeString(file("commands.txt").toPath(), "/info\n/rules\n");
		Files.writeString(file("rules.txt").toPath(), "No griefing.\n");
		assertTrue(start("Steve /rules").contains("[Steve] No griefing."));
	}

	@Test
	public void motdReachesAPlayerAfterLogin() throws Exception {
		assertTrue(start("login Alex").contains("[Alex] \u00a7aHello Alex, welcome back!"));
	}

	@Test
	public void infomanMotdTurnsTheMessageOffAndOnAcrossRestarts() throws Exception {
		assertTrue(start("infoman motd d").contains("\nMessage of the day disabled"));
		assertFalse(start("login Alex").contains("[Alex]"));
		String out = start("Alex /infoman motd e", "login Alex");
		assertTrue(out.contains("[Alex] Message of the day enabled"));
		assertTrue(out.contains("[Alex] \u00a7aHello Alex"));
		assertTrue(start("infoman").contains("\n/infoman motd <e|d>"));
	}
}
