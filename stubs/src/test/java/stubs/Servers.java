// Test helper for the parts: runs the console server on the part's built plug-in, as the README starts it.
package stubs;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertTrue;

public final class Servers {
	private Servers() {
	}

	/** Runs the server in the folder on the input lines, one start to stop, and returns all it printed. */
	public static String run(File folder, String... lines) throws Exception {
		return start(folder, "", lines);
	}

	/** As run, on a server with Vault but no economy. */
	public static String runWithoutEconomy(File folder, String... lines) throws Exception {
		return start(folder, "no-economy", lines);
	}

	private static String start(File folder, String serverArg, String... lines) throws Exception {
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar",
				new File("../stubs/target/server.jar").getAbsolutePath(), new File("target/classes").getAbsolutePath(), serverArg)
				.directory(folder).redirectErrorStream(true).start();
		try (OutputStream in = server.getOutputStream()) {
			in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		}
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		server.waitFor();
		return out;
	}

	/** Fails unless each of the lines stands whole in the output. */
	public static void assertHas(String out, String... lines) {
		for (String line : lines) {
			assertTrue(out.contains(line + "\n"), () -> "no '" + line + "' in:\n" + out);
		}
	}

	/** How many times the line stands whole in the output. */
	public static int count(String out, String line) {
		return (int) out.lines().filter(line::equals).count();
	}
}
