/*
 * Shows the Q&A layout and gives its ok button a FinishQAListener holding this activity.
 */
package bazinga.phoneStatistics.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import bazinga.phoneStatistics.R;

public class QAActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qa);
		View v = findViewById(R.id.okinqa);
		v.setOnClickListener(new FinishQAListener(this));
	}
}
