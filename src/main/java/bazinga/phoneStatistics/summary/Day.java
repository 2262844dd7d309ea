/*
 * Identifies a date as a Month plus a day-of-month number and serves as a Hashtable key when
 * grouping. equals and hashCode both use the day and the month, so equal dates hash alike. nextDay
 * and previousDay step through java.util.Calendar so month and year boundaries roll over.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.util.DurationFormat;

import java.util.Calendar;

public class Day {
	Month month;
	int day;

	public Day(Month month, int day) {
		this.month = month;
		this.day = day;
	}

	public Month getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/**
	 * month.month is zero-based, so January (0) is printed as 1.
	 */
	public String toDateText() {
		return month.year + "-" + DurationFormat.padNumber(month.month+1) + "-"
				+ DurationFormat.padNumber(day);
	}

	public String monthDayText() {
		return DurationFormat.padNumber(month.month+1) + "-"
				+ DurationFormat.padNumber(day);
	}

	/**
	 * Calendar.set takes the zero-based month directly; adding one day to 31 January yields 1
	 * February, stored as month 1.
	 */
	public Day nextDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(this.month.getYear(), this.month.getMonth(), this.day);
		calendar.add(Calendar.DATE, 1);
		return new Day(new Month(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)),
				 calendar.get(Calendar.DATE));
	}

	@Override
	public boolean equals(Object otherObj) {

		if (this == otherObj)
			return true;
		if (otherObj == null)
			return false;
		if (getClass() != otherObj.getClass())
			return false;
		// Two days are equal only when both the day number and the Month match, with a null month
		// equal only to another null month.
		Day other = (Day) otherObj;
		if (this.day != other.day)
			return false;
		if (this.month == null) {
			if (other.month != null)
				return false;
		} else if (!this.month.equals(other.month))
			return false;
		return true;
	}

	public String monthDayLabel() {
		return DurationFormat.padNumber(month.month+1) + "-"
				+ DurationFormat.padNumber(day);
	}

	public Day previousDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(this.month.getYear(), this.month.getMonth(), this.day);
		calendar.add(Calendar.DATE, -1);
		return new Day(new Month(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)),
				 calendar.get(Calendar.DATE));
	}

	@Override
	public int hashCode() {
		// For day 5 and a month hash h this gives 31 * 36 + h = 1116 + h.
		return 31 * (31 + this.day)
				+ (this.month == null ? 0 : this.month.hashCode());
	}

	@Override
	public String toString() {
		return "Day [m=" + month + ", day=" + day + "]";
	}

}
