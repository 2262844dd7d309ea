/*
 * Reports whether the current time lies after a fixed cutoff date.
 */
package bazinga.phoneStatistics.activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateCutoffChecker {
	
	static boolean isPastCutoffDate() {
		 // The result defaults to true and turns false only when now is at or before the cutoff.
		 boolean p = true;
		 
		 SimpleDateFormat smpl = new SimpleDateFormat("yyyy-MM-dd");
		 
		 try {
			 Date passed = smpl.parse("2013-03-01");
			 Date current = new Date(System.currentTimeMillis());
			 if (!current.after(passed)) p = false;
		 } catch (ParseException pe) {
			 pe.printStackTrace();
		 }
		 return p;
	}
}
