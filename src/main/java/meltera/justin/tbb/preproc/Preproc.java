package meltera.justin.tbb.preproc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * 
 * This class is used to prepare a test bank file for TBB.
 * The original file needs to be in a tab-delimited format
 * Writes each tab-separated field on its own line to [filename].testbankbuddy in the working directory.
 *
 */
public class Preproc {

	public static void main(String[] args) {
		File file = new File(args[0]);
		//take file and replace tabs with line feeds
		try {
			FileReader fReader  = new FileReader(file);
			String newFileName = file.getName();
			// The output name drops everything after the last dot; a file name with no dot makes
			// lastIndexOf return -1 and substring throw.
			FileWriter fWriter = new FileWriter(newFileName.substring(0, newFileName.lastIndexOf(".")) + ".testbankbuddy");
			BufferedReader reader = new BufferedReader(fReader);
			BufferedWriter out = new BufferedWriter(fWriter);
			String line;
			while ((line = reader.readLine()) != null) {
				// StringTokenizer skips empty fields, so consecutive tabs produce no blank lines
				// and later fields shift up.
				StringTokenizer toke = new StringTokenizer(line, "\t");
				while(toke.hasMoreTokens()){
					out.write(toke.nextToken() + "\n");
				}
				}
			// The streams are only closed on success; an IOException during writing leaves them
			// open.
			out.close();
			reader.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}

}
