/*
 * Runs Preproc.main on a temporary input file and checks that each tab-separated field of a line
 * comes out on its own line, with untabbed lines left as they are.
 */
package meltera.justin.tbb.preproc;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class PreprocTest {

	@Test
	public void writesEachTabSeparatedFieldOnItsOwnLine() throws Exception {
		File dir = Files.createTempDirectory("preproc").toFile();
		File input = new File(dir, "prepbank.txt");
		Files.write(input.toPath(), Arrays.asList("Chapter 1 — Intro", "TRUE/FALSE", "1.\tA question?\tANS:\tT"));
		// The output appears in the working directory, named from the input's base name, so the
		// finally block deletes it there.
		File output = new File("prepbank.testbankbuddy");
		try {
			Preproc.main(new String[] {input.getPath()});
			assertEquals(Arrays.asList("Chapter 1 — Intro", "TRUE/FALSE", "1.", "A question?", "ANS:", "T"),
					Files.readAllLines(output.toPath()));
		} finally {
			output.delete();
			input.delete();
			dir.delete();
		}
	}
}
