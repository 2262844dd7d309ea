// Stand-in for the phone-log reading library the app was built with (no registry serves it):
// one call of the phone's call log.
package phonelog.entries;

public class CallLogEntry {
	final long time;
	final long duration;
	final int type;

	/**
	 * type: 0 incoming, 1 outgoing, 2 missed.
	 */
	public CallLogEntry(long time, long duration, int type) {
		this.time = time;
		this.duration = duration;
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public long getDuration() {
		return duration;
	}

	public int getType() {
		return type;
	}
}
