/*
 * Closes the QAActivity it was built with whenever the view it is attached to is clicked.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;

class FinishQAListener implements View.OnClickListener {
	final QAActivity act;

	FinishQAListener(QAActivity act) {
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		act.finish();
	}
}
