package bazinga.phoneStatistics.activity;

import android.view.View;

/**
 * Moves the graph to the previous range on click.
 */
class CallGraphPreviousClickListener implements View.OnClickListener {

	/**
	 * The activity is held for the listener's lifetime, and each click steps back once.
	 */
	final Call_graphActivity activity;
	
	CallGraphPreviousClickListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.goToPrevious();
	}

}
