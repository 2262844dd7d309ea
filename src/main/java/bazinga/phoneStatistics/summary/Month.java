/*
 * A year and a zero-based month (0 is January, 11 is December) that orders chronologically, steps
 * forward and back across year ends, and formats itself. Its day ranges come from DateRangeFactory
 * with the configured month start day, using the first and last days that the factory lists.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.data.AppConfig;
import bazinga.phoneStatistics.util.DurationFormat;

import java.util.List;

public class Month implements Comparable {
	int year;
	int month;

	public Month(int year, int month) {
		this.year = year;
		this.month = month;
	}

	public int getYear() {
		return year;
	}

	/**
	 * Years are compared first; within a year the result is the month difference, so Month(2020,
	 * 5) against Month(2020, 2) gives 3.
	 */
	public int compareYearMonth(Month month) {
		if (this.year > month.year) {
			return 1;
		}
		if (this.year < month.year) {
			return -1;
		}
		return this.month - month.month;
	}

	public int getMonth() {
		return month;
	}

	/**
	 * Wraps January back to December of the previous year.
	 */
	public Month previousMonth() {
		if (this.month == 0) {
			return new Month(this.year - 1,  11);
		}
		return new Month(this.year,  this.month - 1);
	}

	@Override
	public int compareTo(Object other) {
		return compareYearMonth((Month) other);
	}

	public Month nextMonth() {
		if (this.month == 11) {
			return new Month(this.year + 1,  0);
		}
		return new Month(this.year,  this.month + 1);
	}

	public CharSequence yearMonthText() {
		return this.year + "-" + DurationFormat.padNumber(this.month+1);
	}

	/**
	 * Takes the first and last entries that the factory returns as the ends of the range.
	 */
	public String fullDayRange() {
		List<Day> days=DateRangeFactory.daysOfMonth(year, month, AppConfig.initDay);
		Day firstDay = days.get(0);
		Day lastDay=days.get(days.size() - 1);
		return firstDay.toDateText() + " ~ " + lastDay.toDateText();
	}

	public String shortDayRange() {
		List<Day> days=DateRangeFactory.daysOfMonth(year, month, AppConfig.initDay);
		Day firstDay = days.get(0);
		Day lastDay=days.get(days.size() - 1);
		return firstDay.monthDayText() + " ~ " + lastDay.monthDayText();
	}

	@Override
	public boolean equals(Object otherObj) {
		if (this == otherObj)
			return true;
		if (otherObj == null)
			return false;
		if (getClass() != otherObj.getClass())
			return false;
		Month other = (Month) otherObj;
		if (this.month != other.month)
			return false;
		if (this.year != other.year)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Month 2 of 2020 hashes to 31 * 33 + 2020 = 3043.
		return 31 * (this.month + 31) + this.year;
	}

	@Override
	public String toString() {
		return "Month [year=" + year + ", month=" + (month + 1) + "]";
	}
}
