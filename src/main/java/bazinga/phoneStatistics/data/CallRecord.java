/*
 * Holds one stored call and formats it for display: its time as month-day hour:minute text, and
 * its converted duration as text placed in either an incoming or an outgoing column depending on
 * its type. Fields stay package-visible, so CallLogStore reads time and duration directly.
 */
package bazinga.phoneStatistics.data;

import bazinga.phoneStatistics.activity.Call_ListActivity;
import bazinga.phoneStatistics.util.DurationConverter;
import bazinga.phoneStatistics.util.DurationFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CallRecord {
	// type: 0:incoming 1:outgoing 2:missing
	public static final int INCOMING = 0;
	public static final int OUTGOING = 1;
	public static final int MISSING = 2;

	private String formattedTime;
	int id;
	int type;
	static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Formats on the first call and caches the text, so a later setTime does not change what this
	 * returns; the formatter is shared by all instances.
	 */
	public String getFormattedTime() {
		if (formattedTime == null) {
			Date date = new Date(time);

			formattedTime = dateFormat.format(date);
		}
		return formattedTime;
	}

	long time;
	long duration = 0;

	static Calendar calendar = Calendar.getInstance();

	public void setType(int type) {
		this.type = type;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * Missing calls show the label from Call_ListActivity; an outgoing call of zero converted
	 * duration shows "00:00", and an incoming call shows "" here.
	 */
	public String getOutgoingDurationText() {
		if (type == MISSING) {
			return Call_ListActivity.missingLabel;
		}
		if (getOutgoingDuration() == 0) {
			return type == OUTGOING ? "00:00" : "";
		} else
			return DurationFormat.formatDuration(getOutgoingDuration());
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * Only incoming calls show a value here; missing and outgoing calls get "", and an incoming
	 * call of zero converted duration gets "00:00".
	 */
	public String getIncomingDurationText() {
		if (getIncomingDuration() == 0) {
			return type == INCOMING ? "00:00" : "";
		}
		return DurationFormat.formatDuration(getIncomingDuration());
	}

	public long getOutgoingDuration() {
		if (type == OUTGOING) {
			return getParsedDuration();
		} else {
			return 0;
		}
	}

	public long getIncomingDuration() {
		if (type == INCOMING) {
			return getParsedDuration();
		} else {
			return 0;
		}
	}

	public int getType() {
		return type;
	}

	public long getTime() {
		return time;
	}

	@Override
	public String toString() {
		return "Calldatabaseitem [type=" + type + ", _id=" + id + ", time="
				+ time + ", duration=" + duration + "]";
	}

	/**
	 * Every duration getter and duration text goes through this conversion of the stored raw
	 * value.
	 */
	public long getParsedDuration() {
		return DurationConverter.convert(duration);
	}

}
