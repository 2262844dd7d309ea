/*
 * A calendar year that steps to neighbouring years and describes its span as the first day of
 * January's range through the last day of December's range, both taken from DateRangeFactory with
 * the configured month start day.
 */
package bazinga.phoneStatistics.summary;

import bazinga.phoneStatistics.data.AppConfig;

import java.util.List;

public class Year {
	int year;
	boolean flag;

	public Year(int year) {
		this.year = year;
	}

	public Year nextYear() {
		return new Year(this.year + 1);
	}

	public Year previousYear() {
		return new Year(this.year - 1);
	}

	public int getYear() {
		return year;
	}

	public CharSequence yearRangeText() {
		Day firstDay = DateRangeFactory.daysOfMonth(year, 0, AppConfig.initDay).get(0);
		List<Day> days=DateRangeFactory.daysOfMonth(  year,11, AppConfig.initDay);
		Day lastDay=days.get(days.size()-1);
		return firstDay.toDateText() + " ~ " + lastDay.toDateText();
	}
	
	@Override
	public boolean equals(Object otherObj) {
		if (this == otherObj)
			return true;
		if (otherObj == null)
			return false;
		if (getClass() != otherObj.getClass())
			return false;
		Year other = (Year) otherObj;
		// equals and hashCode both include flag, so two years match only when both year and flag
		// agree.
		if (this.flag != other.flag)
			return false;
		if (this.year != other.year)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With flag false the seed becomes 1237 + 31 = 1268, so year 2020 hashes to 31 * 1268 +
		// 2020 = 41328.
		int result = 1231;
		if (!this.flag)
			result = 1237;
		result += 31;

		result = 31 * result + this.year;
		return result;
	}
}
