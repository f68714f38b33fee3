/*
 * Checks how BankFile and BankFile2 turn .testbankbuddy text into a chapter number, a title and
 * lists of questions, using the shipped chapter 3 bank and temporary files built line by line. The
 * rest helper supplies the fixed answer fields that each built question needs. readFile returns 0
 * on success and -1 for a path that is not a file.
 */
package meltera.justin.tbb.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BankFileTest {

	@Test
	public void readsQuestionsWithAndWithoutExplanationAndTheirChoices() {
		BankFile bank = new BankFile();
		assertEquals(0, bank.readFile(new File("tbbdata/chapter3.testbankbuddy")));
		assertEquals(3, bank.getChapter());
		assertEquals("Cell Biology", bank.getChTitle());

		assertEquals(2, bank.getTfQuestions().size());
		Question first = bank.getTfQuestions().get(0);
		// In the shipped bank, the first true/false question has an explanation and the second has
		// none, so both parsing branches run.
		assertTrue(first.getHasExplanation());
		assertEquals("T", first.getAnswer());
		assertTrue(first.getExplanation().startsWith("Cellular respiration"));
		Question second = bank.getTfQuestions().get(1);
		assertEquals(2, second.getqNo());
		assertFalse(second.getHasExplanation());

		assertEquals(2, bank.getMcQuestions().size());
		Question mc = bank.getMcQuestions().get(0);
		assertEquals("Which organelle holds most of a cell's DNA?", mc.getQuestion());
		assertArrayEquals(new String[] {"a.ribosome", "b.nucleus", "c.vacuole", "d.lysosome", "e.Golgi apparatus"},
				mc.getChoices());
		assertEquals("B", mc.getAnswer());
		assertTrue(mc.getHasExplanation());
		assertFalse(bank.getMcQuestions().get(1).getHasExplanation());
	}

	/**
	 * Builds the field trailer that closes a question, with the answer right after "ANS:" and
	 * placeholder values for the other labels.
	 */
	private static List<String> rest(String answer) {
		return Arrays.asList("ANS:", answer, "PTS:", "1", "DIF:", "E", "REF:", "1", "OBJ:", "1", "TOP:", "t", "MSC:", "m");
	}

	@Test
	public void collapsesChapterSeparatorsAndSkipsBlankAndStrayLinesBetweenQuestions() throws Exception {
		File file = File.createTempFile("bank", ".testbankbuddy");
		file.deleteOnExit();
		// The title line uses runs of dashes and a double space, and the assertions expect chapter
		// 12 with the title reduced to "Genes and Traits".
		List<String> lines = new ArrayList<String>(Arrays.asList("Chapter 12 —— Genes  and — Traits", "TRUE/FALSE",
				"1.", "One?"));
		lines.addAll(rest("T"));
		lines.addAll(Arrays.asList("", "2.", "Two?"));
		lines.addAll(rest("F"));
		// The stray line and the blank lines between the section header and question 7 must be
		// skipped. Question 7 keeps its own number rather than being renumbered.
		lines.addAll(Arrays.asList("", "MULTIPLE CHOICE", "stray text", "", "7.", "Pick one.", "a.", "x", "b.", "y",
				"c.", "z", "d.", "w", "e.", "v"));
		lines.addAll(rest("A"));
		// An ESSAY header with no questions ends the file, which must still parse cleanly.
		lines.addAll(Arrays.asList("", "ESSAY"));
		Files.write(file.toPath(), lines);
		BankFile bank = new BankFile();
		assertEquals(0, bank.readFile(file));
		assertEquals(12, bank.getChapter());
		assertEquals("Genes and Traits", bank.getChTitle());
		assertEquals(2, bank.getTfQuestions().size());
		assertEquals("F", bank.getTfQuestions().get(1).getAnswer());
		assertEquals(1, bank.getMcQuestions().size());
		assertEquals(7, bank.getMcQuestions().get(0).getqNo());
		assertEquals("A", bank.getMcQuestions().get(0).getAnswer());
	}

	@Test
	public void readFileRefusesAPathThatIsNotAFileAndAcceptsAnEmptyFile() throws Exception {
		// A directory is not a regular file, so readFile returns -1.
		assertEquals(-1, new BankFile().readFile(new File("tbbdata")));
		File empty = File.createTempFile("empty", ".testbankbuddy");
		empty.deleteOnExit();
		BankFile bank = new BankFile();
		// An empty file is still a success, returning 0 with empty lists.
		assertEquals(0, bank.readFile(empty));
		assertTrue(bank.getTfQuestions().isEmpty());
	}

	@Test
	public void streamingVariantKeepsTheFirstMultipleChoiceAndEssayQuestions() throws Exception {
		File file = File.createTempFile("bank", ".testbankbuddy");
		file.deleteOnExit();
		// Appends one question after the shipped bank. The assertions expect it to land in the
		// essay list.
		List<String> lines = new ArrayList<String>(Files.readAllLines(new File("tbbdata/chapter3.testbankbuddy").toPath()));
		lines.addAll(Arrays.asList("1.", "Explain osmosis."));
		lines.addAll(rest("Water moves."));
		Files.write(file.toPath(), lines);
		BankFile2 bank = new BankFile2();
		assertEquals(0, bank.readFile(file));
		assertEquals(2, bank.getMcQuestions().size());
		assertEquals(1, bank.getMcQuestions().get(0).getqNo());
		assertEquals("Which organelle holds most of a cell's DNA?", bank.getMcQuestions().get(0).getQuestion());
		assertEquals(1, bank.getEsQuestions().size());
		assertEquals("Explain osmosis.", bank.getEsQuestions().get(0).getQuestion());
	}

	@Test
	public void streamingVariantReturnsOnAnEmptyFileAndOneEndingInsideTheChoices() throws Exception {
		File file = File.createTempFile("bank", ".testbankbuddy");
		file.deleteOnExit();
		// An empty file returns 0 instead of failing.
		assertEquals(0, new BankFile2().readFile(file));
		// This bank stops right after the first choice's text, inside the choices, and readFile
		// must still return 0.
		Files.write(file.toPath(), Arrays.asList("Chapter 1 — Cells", "TRUE/FALSE", "MULTIPLE CHOICE", "1.", "Pick.",
				"a.", "x"));
		assertEquals(0, new BankFile2().readFile(file));
	}
}
