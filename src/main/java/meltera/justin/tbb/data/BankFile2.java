package meltera.justin.tbb.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Streaming variant of the parser. It reads the file once through a single BufferedReader, one
 * question per parse call.
 */
public class BankFile2 {

	public int readFile(File tbbFile) {
		String str = new String("");
		idctr = 0;
		if (!tbbFile.isFile()) {
			return -1;
		}
		FileReader fReader = null;
		BufferedReader reader;
		try {
			fReader = new FileReader(tbbFile);
			reader = new BufferedReader(fReader);
			// This consumes the first line, which must hold "Chapter", a number and a title. The
			// same tokenizer rules apply as in BankFile.
			parseChapter(reader);
			// Parse True/False Questions
			int b4 = 0;
			str = reader.readLine();
			// Continues only while each call adds one question. b4 tracks the expected list size,
			// so a call that reaches MULTIPLE CHOICE or end of file without an "MSC:" line ends
			// the loop.
			while ((str != null) && (tfQuestions.size() == b4) && (str.compareToIgnoreCase("MULTIPLE CHOICE") != 0)) {
				reader = parseTFQ(reader);
				b4++;
			}
			// Parse MultipleChoice Questions
			b4 = 0;
			// The heading has already been read, by parseTFQ or by the line read before its loop.
			// There is no null or heading check here, so the loop stops only when parseMCQ returns
			// without adding a question.
			while (mcQuestions.size() == b4) {
				reader = parseMCQ(reader);
				b4++;
			}
			// Parse Essay Questions
			b4 = 0;
			// As with multiple choice, the loop stops when parseESQ returns without adding a
			// question.
			while (esQuestions.size() == b4) {
				reader = parseESQ(reader);
				b4++;
			}
			reader.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing file or a read error returns 1, and a path that is not a file returns -1.
			return 1;
		} catch (IOException e) {
			e.printStackTrace();
			return 1;
		}
		return 0;
	}

	/** Reads the start of the file and parses in the chapter name and number
	* @param: current buffer in the file
	* @return: current buffer in the file
	*/
	private BufferedReader parseChapter(BufferedReader reader)throws IOException{
		String first = reader.readLine();
		// An empty file leaves the chapter unset.
		if (first == null) {
			return reader;
		}
		StringTokenizer toky = new StringTokenizer(first, " —");
		// Skip the word "Chapter"
		toky.nextToken();
		// Get the chapter number
		chapter = Integer.parseInt(toky.nextToken());
		// Add all the remaining words to form the Chapter title
		StringBuilder bd = new StringBuilder();
		while(toky.hasMoreTokens()) {
			bd.append(toky.nextToken());
			bd.append(" ");
		}
		chTitle = bd.toString().trim();
		return reader;
	}
	
	/**
	 * Collects one true/false question across its labelled lines. The question is added only at
	 * "MSC:", which is taken as the last line of a block.
	 */
	private BufferedReader parseTFQ(BufferedReader reader) throws IOException {
		Question curr = new Question();
		curr.setTrueFalseQ();
		String readStr = new String("");
		while(((readStr = reader.readLine()) != null) && (readStr.compareToIgnoreCase("MULTIPLE CHOICE") != 0)){
			
			if(readStr.matches("\\d+\\.")) {
				curr.setqNo(Integer.parseInt(readStr.substring(0, readStr.lastIndexOf('.'))));
				// The question text is the single line after the number line.
				curr.setQuestion(reader.readLine());
				continue;
			}
			
			if(readStr.trim().compareToIgnoreCase("ANS:") == 0) {
				curr.setAnswer(readStr = reader.readLine());
				// The line after the answer is taken as an explanation unless it is the bare
				// "PTS:" label. When it is the label, its value line is not skipped here and is
				// then read as an ordinary line.
				if(((readStr = reader.readLine()) != null) && (readStr.trim().compareToIgnoreCase("PTS:") != 0)){
					curr.setExplanation(readStr.trim());
					curr.setHasExplanation(true);
					continue;
				}
				curr.setHasExplanation(false);
				continue;
			}
			
			if(readStr.trim().compareToIgnoreCase("PTS:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("REF:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("OBJ:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("TOP:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("KEY:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("MSC:") == 0) {
				tfQuestions.add(curr);
				return reader;
			}
			
			
		}
		
		return reader;
	}
	
	private BufferedReader parseMCQ(BufferedReader reader) throws IOException {
		Question curr = new Question();
		curr.setMultChoiceQ();
		String readStr = new String("");
		while(((readStr = reader.readLine()) != null) && (readStr.compareToIgnoreCase("ESSAY") != 0)){
			
			if(readStr.matches("\\d+\\.")) {
				curr.setqNo(Integer.parseInt(readStr.substring(0, readStr.lastIndexOf('.'))));
				curr.setQuestion(reader.readLine());
				int choiceCount = 0;
				String[] choices = curr.getChoices();
				// At most choices.length choices are read, each made of two lines joined directly.
				// At the end of the file the remaining choices stay empty.
				for(String s : choices) {
					if((readStr = reader.readLine()) != null) {
						StringBuilder b = new StringBuilder(readStr);
						b.append(reader.readLine());
						choices[choiceCount++] = b.toString();
						continue;
					}
					if(readStr != null && readStr.trim().compareToIgnoreCase("ANS:") == 0) {
						curr.setAnswer(readStr = reader.readLine());
						if(((readStr = reader.readLine()) != null) && (readStr.trim().compareToIgnoreCase("PTS:") != 0)){
							curr.setExplanation(readStr.trim());
							curr.setHasExplanation(true);
							continue;
						}
						curr.setHasExplanation(false);
						continue;
					}
				}
				curr.setChoices(choices);
				continue;
				
			}
			
			
			if(readStr.trim().compareToIgnoreCase("ANS:") == 0) {
				curr.setAnswer(readStr = reader.readLine());
				if(((readStr = reader.readLine()) != null) && (readStr.trim().compareToIgnoreCase("PTS:") != 0)){
					curr.setExplanation(readStr.trim());
					curr.setHasExplanation(true);
					continue;
				}
				curr.setHasExplanation(false);
				continue;
			}
			
			if(readStr.trim().compareToIgnoreCase("PTS:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("REF:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("OBJ:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("TOP:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("KEY:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("MSC:") == 0) {
				mcQuestions.add(curr);
				return reader;
			}
						
		}
		return reader;
	}
	
	private BufferedReader parseESQ(BufferedReader reader) throws IOException {
		Question curr = new Question();
		curr.setEssayQ();
		String readStr = new String("");
		// The essay section ends at MULTIPLE CHOICE or end of file. The question is added only
		// when an "MSC:" line is reached.
		while(((readStr = reader.readLine()) != null) && (readStr.compareToIgnoreCase("MULTIPLE CHOICE") != 0)){
			
			if(readStr.matches("\\d+\\.")) {
				curr.setqNo(Integer.parseInt(readStr.substring(0, readStr.lastIndexOf('.'))));
				curr.setQuestion(reader.readLine());
				continue;
			}
			
			if(readStr.trim().compareToIgnoreCase("ANS:") == 0) {
				curr.setAnswer(readStr = reader.readLine());
				if(((readStr = reader.readLine()) != null) && (readStr.trim().compareToIgnoreCase("PTS:") != 0)){
					curr.setExplanation(readStr.trim());
					curr.setHasExplanation(true);
					continue;
				}
				curr.setHasExplanation(false);
				continue;
			}
			
			if(readStr.trim().compareToIgnoreCase("PTS:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("REF:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("OBJ:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("TOP:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("KEY:") == 0) {
				reader.readLine();
				continue;
			}
			if(readStr.trim().compareToIgnoreCase("MSC:") == 0) {
				esQuestions.add(curr);
				return reader;
			}
			
			
		}
		
		return reader;
	}

	/**
	 * @return the chapter
	 */
	public int getChapter() {
		return chapter;
	}

	/**
	 * @return the chTitle
	 */
	public String getChTitle() {
		return chTitle;
	}

	/**
	 * @return the tfQuestions
	 */
	public ArrayList<Question> getTfQuestions() {
		return tfQuestions;
	}

	/**
	 * @return the mcQuestions
	 */
	public ArrayList<Question> getMcQuestions() {
		return mcQuestions;
	}

	/**
	 * @return the esQuestions
	 */
	public ArrayList<Question> getEsQuestions() {
		return esQuestions;
	}

	ArrayList<Question> tfQuestions = new ArrayList<Question>();
	ArrayList<Question> mcQuestions = new ArrayList<Question>();
	ArrayList<Question> esQuestions = new ArrayList<Question>();
	int chapter;
	String chTitle;
	int idctr;

}
