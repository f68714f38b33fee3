/*
 * Runs a console practice session over the questions of one BankFile. test asks whether to include
 * true/false questions and then multiple-choice questions, and puts them in one list in that
 * order. It then reads a 1-based start number and passes each question from there to runQuestion.
 * runQuestion prints the question, reads one answer line, compares it without regard to case, and
 * shows the stored answer and any explanation. promptandClear then waits for ENTER. Every prompt
 * reads from the same BufferedReader, so each readLine takes the next user line in this fixed
 * order.
 */
package meltera.justin.tbb.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

public class BankSession {

	/**
	 * Supplies both question lists and the chapter title shown in each question header; it is set
	 * once, by the constructor.
	 */
	BankFile bank;
	
	public BankSession(BankFile bank){
		this.bank = bank;
	}

	
	public void test(BufferedReader cli) throws IOException{
		
		ArrayList<Question> questions = new ArrayList<Question>();
	
		/*
		 * TRUE FALSE OR MC QUESTIONS
		 */
		System.out.println("Enter 'y' if you would like to practice true or false questions");
		int tfCount = 0;
		// Only "y" in any case, with surrounding spaces, selects this type; any other reply,
		// including an empty line, skips it.
		if (cli.readLine().trim().compareToIgnoreCase("y") == 0 ){
			for(Question q : this.bank.getTfQuestions()){
				questions.add(q);
				tfCount++;
			}
		}
		int mcCount = 0;
		System.out.println("Enter 'y' if you would like to practice multiple choice questions");
		if (cli.readLine().trim().compareToIgnoreCase("y") == 0 ){
			for(Question q : this.bank.getMcQuestions()){
				questions.add(q);
				mcCount++;
			}
		}		
		
		// Equals questions.size(), since each add raises exactly one counter. With 10 true/false
		// and 5 multiple-choice questions this is 15, and the multiple-choice ones are numbered 11
		// to 15.
		int totCount = tfCount + mcCount;
		System.out.println("You've selected a total # of questions of: " +totCount );
		
		System.out.println("Enter the question # you would like to start at. If you would like to begin with the first question enter '1'");
		// The start number is 1-based. A non-number throws NumberFormatException; 0 or less starts
		// at the first question.
		int start = Integer.parseInt(cli.readLine().trim());
		
		//run each selected question from the chosen start to the end
		for(int i = Math.max(start, 1) - 1; i < totCount; i++){
			// A start number greater than totCount runs no questions.
			Question curr = questions.get(i);
			System.out.println("Question " + (i +1) + " of " + totCount + "  -- " + bank.getChTitle() );
			runQuestion(curr, cli);
		}
	
		
	}
	
	private void runQuestion(Question curr, BufferedReader cli) throws IOException {
		// A question with neither flag set, such as an essay question, prints nothing and reads no
		// input.
		if(curr.isTrueFalseQ()){
			System.out.println("TRUE OR FALSE QUESTION #" + curr.getqNo() );
			System.out.println(curr.getQuestion());
			System.out.println("ENTER 'T' OR 'F' ");
			
			 String uAnswer = cli.readLine().trim();
			
			// The whole trimmed stored answer is compared, so "t" matches a stored "T" but not a
			// stored "True".
			if(curr.getAnswer().trim().compareToIgnoreCase(uAnswer) == 0){
				System.out.print("ANSWER: " + curr.getAnswer() + " -- ");
				System.out.println("CORRECT");
				
			}
			else{
				// On a wrong true/false answer, three blank lines come before the result; for
				// multiple choice they are printed whatever the answer.
				for(int i = 0; i < 3; i++){
					System.out.println();
				}
				System.out.print("ANSWER: " + curr.getAnswer() + " -- ");
				System.out.println("INCORRECT");
			}	
			if(curr.getHasExplanation() ){
				System.out.print("Explanation: ");
				System.out.println(curr.getExplanation());}
		
			this.promptandClear(cli);
				
		}
		else if(curr.isMultChoiceQ()){

			System.out.println("MULTIPLE CHOICE QUESTION #" + curr.getqNo() );
			System.out.println(curr.getQuestion());
			System.out.println("POSSIBLE ANSWERS:");
			
			for(String s: curr.getChoices()){
				System.out.println(s);
			}
			System.out.println("Enter the first letter of the choice you think is correct - ex 'd'");
			String uAnswer = cli.readLine().trim();
			
			for(int i = 0; i < 3; i++){
				System.out.println();
			}
			
			
			// Only the first character of the stored answer is compared, so "d" matches an answer
			// such as "d) ...". Spaces around the user's letter are ignored.
			if(curr.getAnswer().substring(0, 1).trim().compareToIgnoreCase(uAnswer) == 0){
				System.out.print("ANSWER: " + curr.getAnswer() + " -- ");
				System.out.println("CORRECT");
				
			}
			else{
				System.out.print("ANSWER: " + curr.getAnswer() + " -- ");
				System.out.println("INCORRECT");
			}
			if(curr.getHasExplanation() ){
				System.out.print("Explanation: ");
				System.out.println(curr.getExplanation());
				}
			this.promptandClear(cli);
		}
	}

	//wait for ENTER, then clear the screen by printing blank lines.
	private void promptandClear(BufferedReader cli) throws IOException {
		System.out.println("Press ENTER to continue.");
		cli.readLine();
		
		// Fifty blank lines push the previous question off a typical console screen.
		for(int i = 0; i < 50; i++){
			System.out.println();
		}
	}
	
	
	
}
