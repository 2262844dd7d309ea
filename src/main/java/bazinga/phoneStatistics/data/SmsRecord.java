/*
 * Holds one stored message's time and direction, filled in by SmsStore, and formats the time as
 * month-day hour:minute text in the default locale.
 */
package bazinga.phoneStatistics.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SmsRecord {
	int id;
	static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
			Locale.getDefault());
	long time;
	boolean isIn;
	
	private String formattedTime;
	public long getTime() {
		return time;
	}
	public void setTime(long time1) {
		this.time = time1;
	}
	public boolean isIncoming(){
		return isIn;
	}

	static Calendar calendar = Calendar.getInstance();

	/**
	 * Formats once and caches, so a later setTime leaves the returned text unchanged.
	 */
	public String getFormattedTime() {
		if (formattedTime == null) {
			Date date = new Date(time);
			formattedTime = dateFormat.format(date);
		}
		return formattedTime;
		
	}

	@Override
	public String toString() {
		return "SMSdataitem [_id=" + id + ", time=" + time + ", isIn=" + isIn
				+ "]";
	}

}
