package bazinga.phoneStatistics.activity;

import android.view.View;

/**
 * Opens a date picker starting at the current graph item.
 */
class CallGraphRedrawClickListener implements View.OnClickListener {

	final Call_graphActivity activity;
	
	CallGraphRedrawClickListener(Call_graphActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View arg0) {		
		activity.showDatePicker(activity.currentItem);
	}
}
