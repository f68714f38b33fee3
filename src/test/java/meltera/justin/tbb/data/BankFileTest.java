package meltera.justin.tbb.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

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

	@Test
	public void collapsesChapterSeparatorsAndSkipsLinesBeforeMultipleChoiceNumber() throws Exception {
		File file = File.createTempFile("bank", ".testbankbuddy");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList("Chapter 12 —— Genes  and — Traits", "TRUE/FALSE",
				"MULTIPLE CHOICE", "stray text", "", "7.", "Pick one.", "a.", "x", "b.", "y", "c.", "z", "d.", "w",
				"e.", "v", "ANS:", "A", "PTS:", "1", "DIF:", "E", "REF:", "1", "OBJ:", "1", "TOP:", "t", "MSC:", "m",
				"ESSAY"));
		BankFile bank = new BankFile();
		assertEquals(0, bank.readFile(file));
		assertEquals(12, bank.getChapter());
		assertEquals("Genes and Traits", bank.getChTitle());
		assertTrue(bank.getTfQuestions().isEmpty());
		assertEquals(1, bank.getMcQuestions().size());
		assertEquals(7, bank.getMcQuestions().get(0).getqNo());
		assertEquals("A", bank.getMcQuestions().get(0).getAnswer());
	}

	@Test
	public void readFileRefusesAPathThatIsNotAFile() {
		assertEquals(-1, new BankFile().readFile(new File("tbbdata")));
	}
}
