/*
 * Opens a drill-down for a tapped row of the SMS list: a Month row shows that month's messages,
 * and a Day row shows that day's messages.
 */
package bazinga.phoneStatistics.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import bazinga.phoneStatistics.summary.Day;
import bazinga.phoneStatistics.summary.Month;

class CallListSmsItemListener implements AdapterView.OnItemClickListener {

	final Call_ListActivity activity;
	
	CallListSmsItemListener(Call_ListActivity a) {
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
				activity.showMonthSmsList((Month)value);
			}
			if (value instanceof Day) {
				activity.showDaySms((Day)value);
			}
		}
	}	
}
