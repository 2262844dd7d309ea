/*
 * Opens a drill-down for a tapped row of the call list: a Month row shows that month's calls, and
 * a Day row shows that day's call durations.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.Month;

class CallListCallItemListener implements AdapterView.OnItemClickListener {

	final Call_ListActivity activity;
	
	CallListCallItemListener(Call_ListActivity a) {
		activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View v, int pos, final long id) {	
		// Each adapter item must be a Map, or this cast throws ClassCastException.
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(pos);
		final Object value = map.get("dateobject");		
		// Rows with no dateobject, or with one of another type, are ignored.
		if (value != null) {			 
			if (value instanceof Month) {
				activity.showMonthCallsList((Month)value);
			}
			if (value instanceof Day) {
				activity.showDayCallDurations((Day)value);
			}
		}
	}	

}
