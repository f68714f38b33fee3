package meltera.justin.tbb.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Parses a test bank text file into a chapter number, a chapter title and lists of true/false and
 * multiple choice questions. The whole file is read into memory first, and each section is then
 * walked by line index in a fixed layout.
 */
public class BankFile {

	/**
	 * Returns -1 when the path is not a regular file and 0 otherwise. A file that cannot be opened
	 * or read still returns 0, with the question lists built from whatever lines were read. When
	 * no line was read, the lists are left as they were.
	 */
	public int readFile(File tbbFile) {
		idctr = 0;
		if (!tbbFile.isFile()) {
			return -1;
		}
		ArrayList<String> file = fileToArrayList(tbbFile);
		if (file.isEmpty()) {
			return 0;
		}
		parseChapter(file);
		// These two calls replace the question lists each time. Essay questions are not parsed
		// here, so esQuestions stays as it was.
		tfQuestions = parseAllTFQ(file);
		mcQuestions = parseAllMCQ(file);
		
		return 0;
	}
	
	private void parseChapter(ArrayList<String> contents) {
		// Splits the first line on spaces and em dashes. For example, "Chapter 3 — Cell Biology"
		// gives chapter 3 and the title "Cell Biology". A non-numeric second token makes parseInt
		// throw.
		StringTokenizer toky = new StringTokenizer(contents.get(0).trim(), " —");
		// Skip the word "Chapter"
		toky.nextToken();
		// Get the chapter number
		chapter = Integer.parseInt(toky.nextToken());
		// Add all the remaining words to form the Chapter title
		StringBuilder bd = new StringBuilder();
		// The remaining tokens are joined with single spaces. Runs of spaces or dashes in the
		// source therefore collapse to one space.
		while(toky.hasMoreTokens()) {
			bd.append(toky.nextToken());
			bd.append(" ");
		}
		chTitle = bd.toString().trim();
	}
	
	/**
	 * Returns one entry per line, without line terminators. If the file cannot be opened or read,
	 * the error is printed and the lines gathered so far are returned, which may be none. The
	 * reader is closed once the last line is read.
	 */
	private ArrayList<String> fileToArrayList(File tbbFile) {
		ArrayList<String> result = new ArrayList<String>();
		FileReader fReader = null;
		BufferedReader reader;
		try {
			fReader = new FileReader(tbbFile);
			reader = new BufferedReader(fReader);
			String temp;
			while ((temp = reader.readLine()) != null) {
				result.add(temp);
			}
			reader.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/** 
	 * A method to parse all true-false questions in the given arrayList representation
	 * of the file.
	 * @param contents : The arrayList representation of the test bank file.
	 * @return All true-false questions in the test bank file.
	 */
	private ArrayList<Question> parseAllTFQ(ArrayList<String> contents) {
		ArrayList<Question> result = new ArrayList<Question>();
		int count = 0;
		// Scans for the heading line that matches exactly, ignoring case and surrounding spaces.
		// If the heading is absent, get() runs past the end and throws IndexOutOfBoundsException.
		while(contents.get(count).trim().compareToIgnoreCase("TRUE/FALSE") != 0) {
			count += 1;
		}
		count = count+1;
		// Iterate to start of first question
		String readStr = contents.get(count).trim();
		// Read till the end of true-false questions
		while((readStr != null) && (readStr.compareToIgnoreCase("MULTIPLE CHOICE") != 0)) {
			// Lines before the next question number or the heading are skipped, as in the multiple
			// choice parser.
			while(!readStr.matches("\\d+\\.") && readStr.compareToIgnoreCase("MULTIPLE CHOICE") != 0){
				count+=1;
				readStr = contents.get(count).trim();
			}
			if(readStr.compareToIgnoreCase("MULTIPLE CHOICE") == 0){
				break;
			}
			//creates an object of the type Question
			Question curr = new Question();
			curr.setTrueFalseQ();
			//Removing periods from the line to make it a pure integer
			curr.setqNo(Integer.parseInt(readStr.replaceAll("\\.", "")));
			//takes the next line, which is the question and adds it to the object
			count+=1;
			readStr = contents.get(count);
			curr.setQuestion(readStr.trim());
			//reads the line consisting of the word ANS
			count+=1;
			readStr = contents.get(count).trim();
			//reads the line containing the answer and adds it to the object
			count+=1;
			readStr = contents.get(count).trim();
			curr.setAnswer(readStr);
			//goes to the line with the word PTS
			count+=1;
			// After the answer line, this line is either the bare "PTS:" label or the first line
			// of an explanation. Only the explanation case stores it.
			readStr = contents.get(count).trim();
			//goes to the first explanation line is it exists
			if(readStr.trim().compareToIgnoreCase("PTS:") == 0){
				curr.setHasExplanation(false);
				count+=1;
				readStr = contents.get(count).trim();
				//goes to the line with the difficulty
				count+=1;
				readStr = contents.get(count).trim();
				//reads reference info
				count+=1;
				readStr = contents.get(count).trim();
				//reads chapter info
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				}
			else{
				curr.setExplanation(readStr);
				curr.setHasExplanation(true);
				count+=1;
				readStr = contents.get(count).trim();
				//goes to the line with the difficulty
				count+=1;
				readStr = contents.get(count).trim();
				//reads reference info
				count+=1;
				readStr = contents.get(count).trim();
				//reads chapter info
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
			}
			result.add(curr);
		}
		return result;
	}
	
	/**
	 * A method to parse all multiple choice questions in the given arrayList
	 * representation of the file.
	 * @param contents : The arrayList representation of the test bank file.
	 * @return All multiple choice questions in the test bank file.
	 */
	private ArrayList<Question> parseAllMCQ(ArrayList<String> contents) {
		ArrayList<Question> result = new ArrayList<Question>();
		int count = 0;
		// This scans from the top of the file again, independently of where the true/false pass
		// stopped.
		while(contents.get(count).trim().compareToIgnoreCase("MULTIPLE CHOICE") != 0) {
			count = count + 1;
		}
		count = count+1;
		Question curr;
		String readStr = contents.get(count).trim();
		StringBuilder sb;
		// Only the ESSAY heading stops this loop. Without it, the inner search or the fixed reads
		// run past the end of the list.
		while((readStr != null) && readStr.compareToIgnoreCase("ESSAY") != 0){
			curr = new Question();
			curr.setMultChoiceQ();
			// Lines before the next question number or the ESSAY heading are skipped. This absorbs
			// blank lines or stray text between questions.
			while(!readStr.matches("\\d+\\.") && readStr.compareToIgnoreCase("ESSAY") != 0){
				count+=1;
				readStr = contents.get(count).trim();
			}
			if(readStr.compareToIgnoreCase("ESSAY") == 0){
				break;
			}
			curr.setqNo(Integer.parseInt(readStr.replaceAll("\\.", "")));
			count+=1;
			// The question text is a single line.
			readStr = contents.get(count);
			curr.setQuestion(readStr.trim());
			//Reading the first option line by line
			String[] choices = curr.getChoices();
			count+=1;
			readStr = contents.get(count).trim();
			sb = new StringBuilder(readStr);
			count+=1;
			readStr = contents.get(count).trim();
			sb.append(readStr);
			choices[0] = sb.toString();
			//Reading the second option line by line
			count+=1;
			readStr = contents.get(count).trim();
			sb = new StringBuilder(readStr);
			count+=1;
			readStr = contents.get(count).trim();
			sb.append(readStr);
			choices[1] = sb.toString();
			//Reading the third option line by line
			count+=1;
			readStr = contents.get(count).trim();
			sb = new StringBuilder(readStr);
			count+=1;
			readStr = contents.get(count).trim();
			sb.append(readStr);
			choices[2] = sb.toString();
			//Reading the fourth option line by line
			count+=1;
			readStr = contents.get(count).trim();
			sb = new StringBuilder(readStr);
			count+=1;
			readStr = contents.get(count).trim();
			sb.append(readStr);
			choices[3] = sb.toString();
			// Reading the fifth option line by line
			count+=1;
			readStr = contents.get(count).trim();
			sb = new StringBuilder(readStr);
			count+=1;
			readStr = contents.get(count).trim();
			sb.append(readStr);
			choices[4] = sb.toString();
			// Reading the line with the ANS:
			count+=1;
			readStr = contents.get(count).trim();
			//Read and add the answer
			count+=1;
			readStr = contents.get(count).trim();
			curr.setAnswer(readStr);
			//goes to the line with the word PTS
			count+=1;
			readStr = contents.get(count).trim();
			//goes to the first explanation line is it exists
			if(readStr.trim().compareToIgnoreCase("PTS:") == 0){
				curr.setHasExplanation(false);
				count+=1;
				readStr = contents.get(count).trim();
				//goes to the line with the difficulty
				count+=1;
				readStr = contents.get(count).trim();
				//reads reference info
				count+=1;
				readStr = contents.get(count).trim();
				//reads chapter info
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				}
			else{
				curr.setExplanation(readStr);
				curr.setHasExplanation(true);
				count+=1;
				readStr = contents.get(count).trim();
				//goes to the line with the difficulty
				count+=1;
				readStr = contents.get(count).trim();
				//reads reference info
				count+=1;
				readStr = contents.get(count).trim();
				//reads chapter info
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
				//reads next word
				count+=1;
				readStr = contents.get(count).trim();
			}
			result.add(curr);
		}
		return result;
	}
	/**
	 * A method to parse all essay questions in the given arrayList representation
	 * of the file.
	 * @param contents : The arrayList representation of the test bank file.
	 * @return All essay questions in the test bank file.
	 */	
	private ArrayList<Question> parseAllESQ(ArrayList<String> contents) {
		ArrayList<Question> result = new ArrayList<Question>();
		int count = 0;
		while(contents.get(count).trim().compareToIgnoreCase("ESSAY") != 0) {
			count = count + 1;
		}
		count = count + 1;
		String readStr = contents.get(count).trim();
		// The loop has no exit of its own. It ends only when get() throws past the last line or
		// parseInt meets a line that is not a number.
		while((readStr != null) && true){
			//creates an object of the type Question
			Question curr = new Question();
			curr.setEssayQ();
			System.out.println(count);
			//Removing periods from the line to make it a pure integer
			curr.setqNo(Integer.parseInt(readStr.replaceAll("\\.", "")));
			//takes the next line, which is the question and adds it to the object
			count+=1;
			readStr = contents.get(count);
			curr.setQuestion(readStr.trim());
			//reads the line consisting of the word ANS
			count+=1;
			readStr = contents.get(count).trim();
			count+=1;
			readStr = contents.get(count).trim();
			//reads the line containing the answer and adds it to the object
			curr.setAnswer(readStr);
			count+=1;
			readStr = contents.get(count).trim();
			//goes to the first explanation line is it exists
			if(readStr.trim().compareToIgnoreCase("PTS:") == 0){
				curr.setHasExplanation(false);
				//skips the remaining info lines of the question
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
			}
			else{
				curr.setExplanation(readStr);
				curr.setHasExplanation(true);
				// This loop runs only while the line equals "PTS:". Since the first explanation
				// line was just found not to equal it, the loop body never runs on entry.
				while(readStr.trim().compareToIgnoreCase("PTS:") == 0){
					curr.setExplanation(curr.getExplanation() + readStr);
					count+=1;
					readStr = contents.get(count).trim();
				}
				//skips the remaining info lines of the question
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
				count+=1;
				readStr = contents.get(count).trim();
			}
			result.add(curr);
		}
		return result;
	}
	
	
	
	/** Reads the start of the file and parses in the chapter name and number
	* @param: current buffer in the file
	* @return: current buffer in the file
	*/
	private BufferedReader parseChapter(BufferedReader reader)throws IOException{
		StringTokenizer toky = new StringTokenizer(reader.readLine(), " —");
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
	
	/**Skips the lines of the true false section up to the multiple choice heading
	 * @param: buffered reader that contains all the questions
	 * @return: buffer state at the multiple choice heading or the end of the file
	 * @throws: if there is an error reading the lines
	 */
	private BufferedReader parseTFQ(BufferedReader reader) throws IOException {
		String readStr = new String("");
		//continues on unless matches MC or reads null
		while((((readStr = reader.readLine()) != null) && (readStr.compareToIgnoreCase("MULTIPLE CHOICE") != 0))){
		}
		
		return reader;
	}
	
	/**
	 * Walks multiple choice lines until ESSAY or end of file. It adds at most one question, at the
	 * first "MSC:" line, and returns there.
	 */
	private BufferedReader parseMCQ(BufferedReader reader) throws IOException {
		//creates an object named curr of Question and sets its type as a Multiple Choice Question
		Question curr = new Question();
		curr.setMultChoiceQ();
		//initiating the buffer to store the lines, and the contents of the buffer are empty as of now
		String readStr = new String("");
		//if the buffer isn't empty and is not ESSAY
		while(((readStr = reader.readLine()) != null) && (readStr.compareToIgnoreCase("ESSAY") != 0)){
			//if there is a question number
			if(readStr.matches("\\d+\\.")) {
				//adds the question number to the Question object named curr
				curr.setqNo(Integer.parseInt(readStr.substring(0, readStr.lastIndexOf('.'))));
				//adds the question to the Question object named curr
				curr.setQuestion(reader.readLine());
				int choiceCount = 0;
				String[] choices = curr.getChoices();
				// A choice is read only while readLine() is non-null. When it is null, the later
				// trim() on readStr would throw NullPointerException.
				for(String s : choices) {
					if((readStr = reader.readLine()) != null) {
						StringBuilder b = new StringBuilder(readStr);
						b.append(reader.readLine());
						choices[choiceCount++] = b.toString();
						continue;
					}
					//check if the answer line is reached
					if(readStr.trim().compareToIgnoreCase("ANS:") == 0) {
						//adds the correct answers from the file to the object named curr
						curr.setAnswer(readStr = reader.readLine());
						if(((readStr = reader.readLine()) != null) && (readStr.trim().compareToIgnoreCase("PTS:") != 0)){
							//adds a detailed explanation of the answer marked as a separate field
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
			//the next 5 checks are just to eat the next line so that info isn't read into the buffer and the program crashes from confusion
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
	
	/**
	 * Stops at MULTIPLE CHOICE rather than ESSAY, and stores into tfQuestions.
	 */
	private BufferedReader parseESQ(BufferedReader reader) throws IOException {
		Question curr = new Question();
		curr.setTrueFalseQ();
		String readStr = new String("");
		while((((readStr = reader.readLine()) != null) && (readStr.compareToIgnoreCase("MULTIPLE CHOICE") != 0))){
			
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
				tfQuestions.add(curr);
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
