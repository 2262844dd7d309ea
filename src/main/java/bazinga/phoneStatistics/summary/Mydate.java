/*
 * Splits a millisecond timestamp into year, zero-based month and day of month using one Calendar
 * shared by all instances, then turns those fields into Day and Month keys.
 */
package bazinga.phoneStatistics.summary;

import android.util.Log;

import bazinga.phoneStatistics.data.AppConfig;

import java.util.Calendar;

public class Mydate {
	int day;
	int month;
	int year;
	static Calendar calendar=Calendar.getInstance();
	public Mydate(long time) {
		long timeInMillis;
		// The shared calendar is set and read in one block locked on the class so concurrent
		// constructors cannot interleave between set and get.
		synchronized(Mydate.class){
			calendar.setTimeInMillis(time);
			setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
			timeInMillis=calendar.getTimeInMillis();
		}
		// the shared calendar should give back the time it was set to
		if(timeInMillis!=time){
			// On a mismatch a fresh calendar logs the expected date next to this instance and the
			// stack is printed; the fields already set are kept.
			Calendar c=Calendar.getInstance();
			c.setTimeInMillis(time);
			Log.d("aaa","should"+c.get(Calendar.YEAR)+c.get(Calendar.MONTH)+c.get(Calendar.DATE));
			Log.d("aaa","but"+this);
			Thread.dumpStack();
		}
	}

	private void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}	

	public Month getMonth() {
		// The Month comes through DateRangeFactory.monthOf with the configured start day, while
		// toDay uses the raw calendar month.
		return DateRangeFactory.monthOf(year, month, day, AppConfig.initDay);
	}

	public Day toDay() {
		Month m = new Month(year,  month);
		return new Day(m,  day);
	}
	
	@Override
	public String toString(){
		return "Mydate [year="+year+", month="+month+", day="+day+"]";
	}
}
