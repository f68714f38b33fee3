/*
 * Runs Main end to end on the shipped bank with scripted input and checks the chapter menu, the
 * marking and the printed explanation.
 */
package meltera.justin.tbb.program;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import meltera.justin.tbb.data.BankSessionTest;

public class MainTest {

	@Test
	public void practisesTheShippedBank() throws Exception {
		// Choose bank 1, take true/false, decline multiple choice, start at 1, answer t then T.
		// The second answer is expected to be wrong.
		String out = BankSessionTest.run("1\ny\nn\n1\nt\n\nT\n\n", () -> {
			Main.main(new String[0]);
			return null;
		});
		assertTrue(out.contains("1) CH 3 - Cell Biology"));
		assertTrue(out.contains("ANSWER: T -- CORRECT"));
		assertTrue(out.contains("Explanation: Cellular respiration"));
		assertTrue(out.contains("ANSWER: F -- INCORRECT"));
	}
}
