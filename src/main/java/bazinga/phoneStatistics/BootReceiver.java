package bazinga.phoneStatistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "alarm" broadcast that MainActivity sends on create; nothing more is done with it.
 */
public class BootReceiver extends BroadcastReceiver {
	/**
	 * Nothing runs here, so receiving the broadcast has no effect.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
