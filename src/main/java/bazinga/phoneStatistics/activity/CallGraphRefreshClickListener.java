package bazinga.phoneStatistics.activity;

import android.view.View;

/**
 * Moves the graph to the parent range on click.
 */
class CallGraphRefreshClickListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphRefreshClickListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.goToParent();
	}

}
