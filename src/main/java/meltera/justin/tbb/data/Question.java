/*
 * Holds one question's text, answer, optional explanation and choices, with three type flags. Each
 * type setter makes its own flag true and the other two false, so at most one type holds at a
 * time. The five-argument constructor maps qType 1, 2 and 3 to true/false, multiple choice and
 * essay. Any other value leaves all three flags false. BankSession prints the explanation only
 * when hasExplanation is true, and that flag is set on its own, apart from the text.
 */
package meltera.justin.tbb.data;

/*
 * Question class stores information about a question.
 */
public class Question {
	
	private boolean trueFalseQ, multChoiceQ, essayQ;
	private int qNo;
	private int idNo;
	private String question;
	private String answer;

	private String explanation;
	private boolean hasExplanation;
	
	private String[] choices;
	
	public Question(){
		// Starts with five null slots; the five-argument constructor does not set choices, so
		// there it stays null.
		choices = new String[5]; //set choices array to 5
	}
	
	public Question(int qNo, int idNo,int qType, String question, String answer ) {
		this.qNo = qNo;
		this.idNo = idNo;
		this.question = question;
		this.answer = answer;
		switch(qType){
			case 1: setTrueFalseQ();
				break;
			case 2: setMultChoiceQ();
				break;
			case 3: setEssayQ();
				break;
			// Leaves every type flag false, so BankSession shows nothing for this question.
			default:
				break;
		}
	}

	
	public void setTrueFalseQ(){
		this.trueFalseQ = true;
		this.multChoiceQ = false;
		this.essayQ = false;
	}
	
	public void setMultChoiceQ(){
		this.trueFalseQ = false;
		this.multChoiceQ = true;
		this.essayQ = false;
	}
	public void setEssayQ(){
		this.trueFalseQ = false;
		this.multChoiceQ = false;
		this.essayQ = true;	
	}
	
	public void setqNo(int qNo){
		this.qNo = qNo;
	}
	public void setIdNo(int idNo){
		this.idNo = idNo;
	}
	
	public boolean isTrueFalseQ() {
		return trueFalseQ;
	}

	public boolean isMultChoiceQ() {
		return multChoiceQ;
	}

	public boolean isEssayQ() {
		return essayQ;
	}

	public int getqNo() {
		return qNo;
	}

	public int getIdNo() {
		return idNo;
	}

	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer){
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question){
		this.question = question;
	}


	public String getExplanation() {
		return explanation;
	}
	public void setExplanation(String explanation){
		this.explanation = explanation;
	}
	
	public void setHasExplanation(boolean hasExplanation){
		this.hasExplanation = hasExplanation;
	}

	public boolean getHasExplanation(){
		return this.hasExplanation;
	}
		
	
	public String[] getChoices(){
		// Returns the stored array itself, so a caller's changes to its elements alter this
		// question.
		return this.choices;
	}
	public void setChoices(String[] choices){
		this.choices = choices;
	}
	
}
