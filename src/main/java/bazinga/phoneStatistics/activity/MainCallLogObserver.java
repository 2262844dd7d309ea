/*
 * On any content change, stamps MainActivity's static lastCheckTime and sets its static
 * needsReload flag. The Handler given to the constructor decides which thread the callback runs
 * on.
 */
package bazinga.phoneStatistics.activity;

import android.database.ContentObserver;
import android.os.Handler;

class MainCallLogObserver extends ContentObserver {

	final MainActivity activity;
	
	MainCallLogObserver(MainActivity a, Handler h) {
		super(h);
		
		activity = a;
	}

	@Override
	public void onChange(boolean selfChange) {		
		MainActivity.lastCheckTime = System.currentTimeMillis();
		MainActivity.needsReload = true;
	}
}
