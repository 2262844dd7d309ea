package bazinga.phoneStatistics.activity;

import android.view.View;

class CallListFilterClickListener implements View.OnClickListener {

	final Call_ListActivity activity;
	
	CallListFilterClickListener(Call_ListActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {	
		activity.handleBack();
	}	

}
