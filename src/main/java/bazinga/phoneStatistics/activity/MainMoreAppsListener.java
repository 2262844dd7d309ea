package bazinga.phoneStatistics.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the publisher's app search, trying the market app first and then the web store.
 */
class MainMoreAppsListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MainMoreAppsListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// Starting an intent with no app to handle it throws, which is why the fallback exists.
		try
		{
		    //Open the publisher's apps in the market app
		    Uri uriUrl = Uri.parse("market://search?q=pub:ExampleApps");
		    // Only a store app handles a market: URI. Without one, startActivity throws
		    // ActivityNotFoundException and the web page is tried.
		    Intent intent =  new Intent(Intent.ACTION_VIEW, uriUrl);
		    activity.startActivity(intent);
		}
		catch (Exception e)
		{
		    //Fall back to the web store page if the market app cannot be opened
		    try {
		        e.printStackTrace();
		        // If nothing handles this either, the second exception is printed and the click
		        // does nothing.
		        Uri uriUrl = Uri.parse("http://market.android.com/search?q=pub:ExampleApps");
		        Intent intent =  new Intent(Intent.ACTION_VIEW, uriUrl);
		        activity.startActivity(intent);
		    }
		    catch (Exception e2)
		    {
		        e2.printStackTrace();
		    }
		}		
	}
}
