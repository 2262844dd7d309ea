/*
 * Shows the task's loading dialog unless the task has already set finished. An exception from
 * show() is printed and ignored.
 */
package bazinga.phoneStatistics.activity;

class ShowLoadingRunnable implements Runnable {
	final LoadDataTask task;

	ShowLoadingRunnable(LoadDataTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (!task.finished) {
			try {
				task.act.dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
