/*
 * Entry point. It loads each entry of ./tbbdata/ into a BankFile, lists the files numbered from 1
 * with chapter and title, reads the user's choice and starts a BankSession on that file.
 */
package meltera.justin.tbb.program;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import meltera.justin.tbb.data.BankFile;
import meltera.justin.tbb.data.BankSession;

public class Main {

	public static void main(String[] args) {
		 	
		/*
		 * Load each file in ./tbbdata/ into a BankFile object.
		 */
			
		System.out.println("reading data files");
		
		File folder = new File("./tbbdata/");
		File[] listOfFiles = folder.listFiles();
		// Files sort by pathname, so the menu order follows the file names; if the folder is
		// missing, listFiles returns null and this throws.
		Arrays.sort(listOfFiles);
		
		ArrayList<BankFile> tbbFiles = new ArrayList <BankFile>();
		// Each listed entry is handed to readFile, in sorted order.
		for (File file : listOfFiles) {
		    BankFile tbbFile = new BankFile();
		    tbbFile.readFile(file);
		    tbbFiles.add(tbbFile);
		}
		
		/*
		 * LIST THE LOADED TEST BANK FILES TO SELECT FROM
		 */
		
		System.out.println("Files loaded. Which test bank file do you want to practice?");
		for(int i = 0; i< tbbFiles.size() ; i++){
			BankFile current = tbbFiles.get(i);
			System.out.print(i +1 +") ");
			System.out.print("CH " + current.getChapter());
			System.out.println(" - " +tbbFiles.get(i).getChTitle() );
		}
		System.out.println("Type the number before the parenthesis of the file you want to practice.");
		
		/*
		 * READ THE USER'S CHOICE AND START A SESSION FOR THAT FILE
		 */
		BufferedReader cli = new BufferedReader(new InputStreamReader(System.in));
		String target = null;
		try {
			target = cli.readLine();
		
		// The menu is 1-based, so entering 2 selects index 1. Non-numeric input or an out-of-range
		// number throws an exception that is not caught here.
		int test = Integer.parseInt(target.trim());
		BankSession testSession = new BankSession(tbbFiles.get(test-1));
		// The same reader is passed on, so lines it has already buffered from System.in are not
		// lost.
		testSession.test(cli);
		

		} catch (IOException e) {
			e.printStackTrace();
		}
	
		
		
		
	}//end main

	
	
	
}
