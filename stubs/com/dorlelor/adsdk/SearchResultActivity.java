// Stand-in for the ad platform's search result page. It only shows the url, or the keyword when
// there is no url, that it was started with.
package com.dorlelor.adsdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class SearchResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        TextView textView = new TextView(this);
        textView.setText(TextUtils.isEmpty(url) ? getIntent().getStringExtra("keyword") : url);
        setContentView(textView);
    }
}
