/*
 * Runs BankSession.test on a two-question bank and scripts every keystroke through standard input.
 * run swaps System.in and System.out for in-memory streams, restores the real streams in finally,
 * and returns the captured text. practise fills the bank's lists directly.
 */
package meltera.justin.tbb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.Test;

public class BankSessionTest {

	/** Runs job with input as standard input and returns what it printed. */
	public static String run(String input, Callable<?> job) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		// Autoflush pushes every print into the buffer before toString reads it.
		System.setOut(new PrintStream(printed, true));
		try {
			job.call();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	private static String practise(String input) throws Exception {
		BankFile bank = new BankFile();
		bank.tfQuestions.add(new Question(1, 0, 1, "The sky is blue.", "T"));
		// The answer is stored as "d) four". The tests expect "D" to be marked correct and "four"
		// to be marked incorrect, so only the first letter counts.
		Question mc = new Question(1, 0, 2, "Pick four.", "d) four");
		mc.setChoices(new String[] {"a.one", "d.four"});
		bank.mcQuestions.add(mc);
		return run(input, () -> {
			// The reader is built inside the job, after System.in has been replaced, so it reads
			// the scripted input.
			new BankSession(bank).test(new BufferedReader(new InputStreamReader(System.in)));
			return null;
		});
	}

	private static int count(String text, String part) {
		// A limit of -1 keeps trailing empty strings, so a match at the very end still counts. For
		// example, "x-- CORRECT" splits into "x" and "", giving 2 - 1 = 1.
		return text.split(part, -1).length - 1;
	}

	@Test
	public void onlyYSelectsASetAndStartNumberSkipsEarlierQuestions() throws Exception {
		// "yes" declines the true/false set, " Y " selects multiple choice despite its spaces, 1
		// is the start number, then comes the answer d and Enter.
		String out = practise("yes\n Y \n1\nd\n\n");
		assertTrue(out.contains("total # of questions of: 1"));
		assertTrue(out.contains("MULTIPLE CHOICE QUESTION #1"));
		assertFalse(out.contains("TRUE OR FALSE QUESTION"));

		out = practise("y\ny\n2\nd\n\n");
		assertTrue(out.contains("Question 2 of 2"));
		assertFalse(out.contains("Question 1 of 2"));
	}

	@Test
	public void marksTrueFalseIgnoringCaseAndMultipleChoiceOnFirstLetter() throws Exception {
		// The answer "t" must match "T", and "D" must match "d) four".
		String out = practise("y\ny\n1\nt\n\nD\n\n");
		assertEquals(2, count(out, "-- CORRECT"));
		assertEquals(0, count(out, "INCORRECT"));

		out = practise("y\ny\n1\nf\n\nfour\n\n");
		assertEquals(2, count(out, "INCORRECT"));
	}
}
