// Stand-in for the phone-log reading library the app was built with (no registry serves it):
// one message of the phone's SMS box.
package phonelog.entries;

public class SmsEntry {
	public long time;
	/**
	 * The box's own type: 1 inbox, 2 sent, others (drafts, outbox, ...) as the box gives them.
	 */
	public int type;

	public boolean isInbox() {
		return type == 1;
	}

	public boolean isSent() {
		return type == 2;
	}
}
