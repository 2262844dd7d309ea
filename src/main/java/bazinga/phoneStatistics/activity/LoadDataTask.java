/*
 * Loads data for the main screen in the background. onPreExecute creates the activity's loading
 * dialog once and posts a ShowLoadingRunnable, doInBackground runs syncAll, and onPostExecute
 * passes the result to applyResults on the UI thread. The finished flag they share lets a runnable
 * that runs late skip showing the dialog. applyResults puts whichever summaries the sync produced
 * into the views, shows the stat views and updates one-shot flags in the "set" preferences.
 */
package bazinga.phoneStatistics.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import bazinga.phoneStatistics.dialog.LoadingDialog;

class LoadDataTask extends AsyncTask {
	final MainActivity act;

	LoadDataTask(MainActivity act) {
		this.act = act;
	}

	long startTime;
	boolean finished;

	/**
	 * Any exception from syncAll is printed and swallowed, and the result is always the empty
	 * string. So onPostExecute runs even after a failed sync, which is why applyResults
	 * null-checks every summary.
	 */
	protected String loadData(String... sParams) {
		try {
			act.syncAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Marks finished first, so a ShowLoadingRunnable that has not yet run will skip showing the
	 * dialog. A summary that the sync left null skips only the updates that read it.
	 */
	protected void applyResults(String s) {
		super.onPostExecute(s);
		finished=true;
		try {
		if (act.dialog != null && act.dialog.isShowing()) {
			Log.d("aaa", "dismiss loading dialog=" + act.dialog);
			act.dialog.dismiss();
		}
		if (act.dailySummary != null && act.monthSummary != null) {
			act.updateSmsCounts(act.dailySummary.getInCount(),
					act.dailySummary.getOutCount(), act.monthSummary.getInCount(),
					act.monthSummary.getOutCount());
		}
		if (act.todayCallSummary != null && act.callSummary != null) {
			act.updateCallCounts(act.todayCallSummary.inDurationText(),
					act.todayCallSummary.outDurationText(), act.todayCallSummary.totalDurationText(),
					act.callSummary.inDurationText(),
					act.callSummary.outDurationText(), act.callSummary.totalDurationText());
		}
		if (act.callSummary != null) {
			act.updateCallBar(act.callSummary
					.getInDuration(), act.callSummary
					.getOutDuration());
		}
		if (act.monthSummary != null) {
			act.updateSmsBar(act.monthSummary
					.getInCount(), act.monthSummary.getOutCount());
		}
		// This runs whether or not any summary loaded.
		act.updateMonthProgress();
		if (act.dailySummary != null && act.monthSummary != null) {
			act.setTodayMonthText(act.dailySummary.getDay().toDateText(), act.monthSummary
					.getMonth().fullDayRange());
		}
		// The stat views are made visible only after their values have been filled in.
		act.setViewsVisible(act.statViewIds, true);
		SharedPreferences prefs = act.getSharedPreferences("set", Context.MODE_PRIVATE);

		int launchCount = prefs.getInt("usettt", 0);
		// The promo dialog appears only when the launch count is exactly 5, and proatbegin limits it to
		// once.
		if(launchCount==5){
			boolean promoAtBegin = prefs.getBoolean("proatbegin", false);
			if(!promoAtBegin){
				prefs.edit().putBoolean("proatbegin", true).commit();
				act.showPromoDialog();
			}
		}
		boolean changeVer1070Shown = prefs.getBoolean(
				"showchangever1070", false);
		if (!changeVer1070Shown) {
			prefs.edit()
					.putBoolean("showchangever1070",
							true).commit();
		}

	} catch (Exception e) {
		// Because one catch covers every step, a throw stops all the steps after it. For example,
		// an exception inside updateSmsCounts skips setViewsVisible and both preference writes.
		e.printStackTrace();
	}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The params are ignored, and loadData is called with no arguments.
		return loadData();
	}

	@Override
	protected void onPostExecute(Object obj) {
		applyResults((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			startTime = System.currentTimeMillis();
			// The dialog is created once per activity and reused by later tasks.
			if (act.dialog == null) {
				act.dialog = LoadingDialog.createLoadingDialog(act);
				Log.d("aaa", "create loading dialog=" + act.dialog);
			}
			// Posting with a 1 ms delay instead of calling show() here leaves the decision to the
			// runnable, which checks finished first.
			act.handler.postDelayed(new ShowLoadingRunnable(this), 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
