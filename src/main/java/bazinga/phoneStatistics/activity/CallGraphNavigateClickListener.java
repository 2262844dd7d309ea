package bazinga.phoneStatistics.activity;

import android.view.View;

/**
 * Moves the graph to the next range on click.
 */
class CallGraphNavigateClickListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphNavigateClickListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.goToNext();
	}
}
