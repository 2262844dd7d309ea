/*
 * Shows the selectgraph layout and creates a SelectGraphClickListener given this activity, without
 * keeping a reference to it.
 */
package bazinga.phoneStatistics.activity;

import android.app.Activity;
import android.os.Bundle;

import bazinga.phoneStatistics.R;

public class SelectGraphActivity extends Activity {
	public void onGraphSelected(boolean callorsms, int indexinlist) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectgraph);	
		new SelectGraphClickListener(this);
	}
}
