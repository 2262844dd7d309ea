/*
 * Settings screen. onCreate loads saved values from the private "set" preferences into radio
 * buttons and text fields, then attaches listeners that write changes back through saveIntPref,
 * saveBooleanPref and saveUnit. The menu rows share one SettingMenuListener, which calls the mail,
 * rating, store, translation, thanks and share helpers here. The rate, translation and thanks
 * dialogs are built on first use and reused after that. A native ad load starts at the end of
 * onCreate; PingStartNativeListener sets adLoaded or adFailed and calls showNativeAd, which moves
 * the filled ad panel into the layout.
 */
package bazinga.phoneStatistics.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import bazinga.phoneStatistics.R;
import bazinga.phoneStatistics.data.AppConfig;

import com.google.android.gms.ads.AdView;
import com.dorlelor.adsdk.mediation.PingStartNative;
import com.dorlelor.adsdk.model.BaseNativeAd;

public class SettingActivity extends Activity {

	private boolean adShown;
	/**
	 * Created on the first showRatePromo call and reused for later calls.
	 */
	private Dialog rateDialog;
	/**
	 * Package-private because SendTranslateListener dismisses it before sending the mail.
	 */
	Dialog translateDialog;
	/**
	 * Assigned at the start of onCreate. The save methods dereference it, so none of them may run
	 * before then.
	 */
	SharedPreferences prefs;
	RadioButton callOutRadio,smsOutRadio;
	RadioButton smsInAndOutRadio,callInOutRadio;
	EditText cycleDayEdit,callPlanEdit,smsPlanEdit;
	RadioButton secondRadio,thirtySecondRadio,minuteRadio;
	private AdView adView;
	/**
	 * One listener for all seven menu rows; it branches on the clicked view's id.
	 */
	View.OnClickListener  menuClickListener = new SettingMenuListener(this);

	/**
	 * Returns -1 for null or blank input; otherwise it parses the trimmed text, so " 150 " gives
	 * 150. A typed "-1" is indistinguishable from blank input. If the retry in the catch also
	 * fails, as it does for "abc", NumberFormatException reaches the caller.
	 */
	int parseNumber(String s){
		int n = -1;
		if(s!=null && !s.trim().equals("")){
			s=s.trim();
		try {
			n = Integer.parseInt(s);
		} catch (Exception e) {
			e.printStackTrace();
			// retry without leading zeros
			while(s.startsWith("0")){
				s = s.substring(1);
			}
			n = Integer.parseInt(s);
		}
		}
		return n;
	}

	/**
	 * Zero or negative units are ignored. Otherwise the unit is saved under "unit" and copied into
	 * the static MainActivity.unit, so code that reads that field sees it without rereading
	 * preferences.
	 */
	void saveUnit(int unit){
		if(unit>0){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("unit", unit);
			editor.commit();
			MainActivity.unit = unit;
		}
	}

	/**
	 * A null key is skipped. commit() writes synchronously on the calling thread before returning.
	 */
	void saveIntPref(String key,int plan){
		if(key!=null){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, plan);
			Log.d("aaa", "set plan "+key+"="+plan);
			editor.commit();
		}
	}

	/**
	 * Unlike saveIntPref, this does not filter out a null key; the key goes straight to
	 * putBoolean.
	 */
	void saveBooleanPref(String key,boolean on){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, on);
			Log.d("aaa", "set plan "+key+"="+on);
			editor.commit();
	}

	/**
	 * The one recipient for both the feedback and the translation mail intents.
	 */
	public static String supportEmail = "feedback@developer.example";
	/**
	 * Opens this package's store page through the market: scheme. If startActivity throws, for
	 * example with ActivityNotFoundException when nothing handles that scheme, it retries with an
	 * http URL that a browser can open. A second failure is only printed.
	 */
	final void rateApp() {
		try {
			Uri uri = Uri.parse("market://details?id="
					+ this.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
			try {
				e.printStackTrace();
				Uri uri = Uri.parse("http://market.android.com/details?id="
						+ this.getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} catch (Exception e2) {
				e2.printStackTrace();
			}

		}
	}

	/**
	 * Sends a plain-text store link through a chooser titled with R.string.share. Any failure,
	 * including having no target app, is swallowed with no message to the user.
	 */
	final void shareApp() {
		String url = "http://market.android.com/details?id=" + getPackageName();

		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, url);
			startActivity(Intent.createChooser(intent, getText(R.string.share)));
		} catch (Exception e) {
		}
	}

	/**
	 * Kept as a field because showNativeAd registers the panel on this same instance once the
	 * asynchronous load completes.
	 */
	PingStartNative  nativeAd;
	
	/**
	 * Each call creates a new ad object and a new listener, then starts an asynchronous load.
	 * Because adLoaded and adFailed are never reset, the listener calls showNativeAd at most once
	 * per activity instance.
	 */
	void loadNativeAd(){
		nativeAd = new PingStartNative(this, "PINGSTART_PLACEMENT_ID",
				"PINGSTART_APP_ID" ); 
		nativeAd.setAdListener(new PingStartNativeListener(this));
		nativeAd.loadAd();
	}
	
	/**
	 * A null ad is ignored. Otherwise the panel's title, icon and call-to-action views are filled
	 * in and the panel is registered with nativeAd. The panel is then placed at index 0 of the
	 * R.id.adView container, after that container's earlier children have been removed.
	 */
	protected void showNativeAd(BaseNativeAd ad){
		if(ad!=null){

			Log.d("aaa", "native loaded");
			adShown=true;
			View adPanel = findViewById(R.id.adpanel);
			adPanel.setVisibility(View.VISIBLE);
			TextView textView = ((TextView)adPanel.findViewById(R.id.nativetxt2));
			textView.setText(ad.getTitle());
			adTitleView=textView;
			ad.displayIcon(this, ((ImageView)adPanel.findViewById(R.id.nativeicon2)));
			((TextView)adPanel.findViewById(R.id.nativecta2)).setText(ad.getAdCallToAction());
			nativeAd.registerNativeView(adPanel);
			LinearLayout parent = (LinearLayout) findViewById(R.id.adView);
			parent.removeAllViews();
			parent.addView(adPanel,0);
			Log.d("aaa", "native added");
		}
	}
	
	/**
	 * Written by PingStartNativeListener. adLoaded and adFailed never both become true, because
	 * each callback checks both flags before setting its own.
	 */
	protected boolean adClicked;
	boolean adLoaded;
	boolean adFailed;
	/**
	 * The first call inflates R.layout.helptrans into a titleless dialog and wires its OK view to
	 * SendTranslateListener. Every call then shows the cached dialog.
	 */
	protected void showTranslateHelp(){
		if(translateDialog==null){
			translateDialog = new Dialog(this);
			translateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inf = LayoutInflater.from(this);
			View view = inf.inflate(R.layout.helptrans, null);
			translateDialog.setContentView(view);
			View.OnClickListener listener = new SendTranslateListener(this);
			View jump = translateDialog.findViewById(R.id.okintrans);
			jump.setOnClickListener(listener);
		}
		translateDialog.show();
	}
	/**
	 * Builds a plain-text ACTION_SEND intent with a subject, a prefilled body and supportEmail as
	 * the recipient, and wraps it in a chooser. If starting it throws, a short toast is shown
	 * instead.
	 */
	protected void sendTranslateMail(){
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);	
			 emailIntent.setType("text/plain");	
			 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Translate help-Phone Statistics");	 
			 emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Thanks for interesting of translating this app , which language do you speak?Please fill in below and send the mail to me ,I'll contact you shortly :)");	 
			 emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});		
			startActivity(Intent.createChooser(emailIntent, "Choose An E-Mail"));	
		} catch (Exception e) {
			Toast.makeText(this, "Email Activity not founded", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Builds the dialog once from R.layout.promoteatbegin, with its rate and more views bound to
	 * RateAppListener and MoreAppsListener. Any exception while building or showing is printed,
	 * and nothing is shown.
	 */
	protected void showRatePromo(){
		try {
			if(rateDialog==null){
				rateDialog = new Dialog(this);
				rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inf = LayoutInflater.from(this);
				View view = inf.inflate(R.layout.promoteatbegin, null);
				rateDialog.setContentView(view);
				View rate = rateDialog.findViewById(R.id.rate);
				View more = rateDialog.findViewById(R.id.more);
				rate.setOnClickListener(new RateAppListener(this));
				more.setOnClickListener(new MoreAppsListener(this));
			}
			rateDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Like sendTranslateMail, but the intent carries only a subject and the recipient, with no
	 * body text.
	 */
	protected void sendFeedbackMail(){
		try {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);	
			 emailIntent.setType("text/plain");	
			 emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"FeedBack-Phone Statistics");	
			 emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});		
			startActivity(Intent.createChooser(emailIntent, "Choose An E-Mail"));	
		} catch (Exception e) {
			Toast.makeText(this, "Email Activity not founded", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The first call inflates R.layout.thanks and attaches a SettingDialogDismissListener to its
	 * okinthanks view; each call then shows the cached dialog. Unlike showRatePromo, nothing here
	 * catches exceptions.
	 */
	protected void showThanksDialog(){
		if(thanksDialog==null){
			thanksDialog = new Dialog(this);
			thanksDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = LayoutInflater.from(this);
			View dialog = inflater.inflate(R.layout.thanks, null);
			thanksDialog.setContentView(dialog);
			thanksDialog.findViewById(R.id.okinthanks).setOnClickListener(new SettingDialogDismissListener(this));
		}
		thanksDialog.show();
	}
	Dialog thanksDialog;

	/**
	 * Does the same two-step store search as MoreAppsListener: the market: scheme first, with an
	 * http fallback if startActivity throws.
	 */
	protected void openMoreApps() {
		try {
			Uri uri = Uri.parse("market://search?q=pub:ExampleStudio");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} catch (Exception e) {
			try {
				e.printStackTrace();
				Uri uri = Uri.parse("http://market.android.com/search?q=pub:ExampleStudio");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Opens QAActivity with an explicit intent; no extras are added.
	 */
	protected void openQA(){
		Intent intent = new Intent();
		intent.setClass(this, QAActivity.class);
		startActivity(intent);
	}

	/**
	 * Sets the static MainActivity.needsReload before super.onBackPressed() finishes this
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		MainActivity.needsReload=true;
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every read below and every save method the listeners may call
		// uses prefs.
		prefs = getSharedPreferences("set", MODE_PRIVATE);

		setContentView(R.layout.activity_settings);
		cycleDayEdit = (EditText) findViewById(R.id.editText1);
		callPlanEdit = (EditText)findViewById(R.id.editText3);
		smsPlanEdit = (EditText)findViewById(R.id.editText2);
		callOutRadio = (RadioButton) findViewById(R.id.check_call_out);
		callInOutRadio = (RadioButton) findViewById(R.id.check_call_inout);
		smsOutRadio = (RadioButton) findViewById(R.id.check_sms_out);
		smsInAndOutRadio = (RadioButton) findViewById(R.id.check_sms_inandout);
		findViewById(R.id.promocode).setOnClickListener(new PrivacyPolicyListener(this));
		// Both flags default to false, so with no saved value the in-and-out radios are checked.
		boolean calloutonly = prefs.getBoolean("callonlyout", false);
		boolean smsonlyout = prefs.getBoolean("smsonlyout", false);
		// The radios are checked before their change listeners are attached below, so restoring
		// the saved state does not fire those listeners.
		if(calloutonly){
			callOutRadio.setChecked(true);
		}else{
			callInOutRadio.setChecked(true);
		}
		if(smsonlyout){
			smsOutRadio.setChecked(true);
		}else{
			smsInAndOutRadio.setChecked(true);
		}
		// Both plans default to 200. Setting the text before the TextWatchers are added keeps
		// these writes from reaching them.
		callPlanEdit.setText(""+prefs.getInt("callplan", 200));
		smsPlanEdit.setText(""+prefs.getInt("smsplan", 200));
		OnCheckedChangeListener callOnlyOutListener = new CallOnlyOutCheckListener(this);
		OnCheckedChangeListener callInOutListener = new CallInOutCheckListener(this);
		OnCheckedChangeListener smsOnlyOutListener = new SmsOnlyOutCheckListener(this);
		OnCheckedChangeListener smsInOutListener = new SmsInOutCheckListener(this);
		callOutRadio.setOnCheckedChangeListener(callOnlyOutListener);
		callInOutRadio.setOnCheckedChangeListener(callInOutListener);
		smsOutRadio.setOnCheckedChangeListener(smsOnlyOutListener);
		smsInAndOutRadio.setOnCheckedChangeListener(smsInOutListener);
		
		// TYPE_NULL keeps the soft keyboard from editing the field. The field shows
		// AppConfig.initDay, and touches go to SettingTouchDialogListener instead.
		cycleDayEdit.setInputType(InputType.TYPE_NULL);
		cycleDayEdit.setText(""+AppConfig.initDay);
		cycleDayEdit.setOnTouchListener(new SettingTouchDialogListener(this));
		callPlanEdit.addTextChangedListener(new CallPlanTextWatcher(this));
		smsPlanEdit.addTextChangedListener(new SmsPlanTextWatcher(this));
		// The unit defaults to 1. Only 1, 30 and 60 select a radio and a help text; any other
		// stored value leaves all three radios unchecked and the help text as the layout defines
		// it.
		int unit = prefs.getInt("unit", 1);
		secondRadio = (RadioButton)findViewById(R.id.check_unit_second);
		thirtySecondRadio = (RadioButton)findViewById(R.id.check_unit_30_second);
		minuteRadio = (RadioButton)findViewById(R.id.check_unit_60_second);
		TextView helpView = (TextView) findViewById(R.id.help);
		if(unit==1){
			secondRadio.setChecked(true);
			helpView.setText(R.string.help_seconds);
		}else if(unit==30){
			thirtySecondRadio.setChecked(true);
			helpView.setText(R.string.help_30seconds);
		}else if(unit==60){
			minuteRadio.setChecked(true);
			helpView.setText(R.string.help_minute);
		}
		
		// A single listener serves all three unit radios and also receives helpView. It is
		// attached after the saved radio is checked, so restoring the unit does not fire it.
		TimeUnitCheckListener tUnitListener = new TimeUnitCheckListener(this,helpView);
		secondRadio.setOnCheckedChangeListener(tUnitListener);
		thirtySecondRadio.setOnCheckedChangeListener(tUnitListener);
		minuteRadio.setOnCheckedChangeListener(tUnitListener);
		findViewById(R.id.set_contact).setOnClickListener(menuClickListener);
		findViewById(R.id.set_helptran).setOnClickListener(menuClickListener);
		findViewById(R.id.set_more).setOnClickListener(menuClickListener);
		findViewById(R.id.set_qa).setOnClickListener(menuClickListener);
		findViewById(R.id.set_rate).setOnClickListener(menuClickListener);
		findViewById(R.id.set_thanks).setOnClickListener(menuClickListener);
		findViewById(R.id.set_share).setOnClickListener(menuClickListener);
		findViewById(R.id.bback).setOnClickListener(new FinishSettingListener(this));
		// Started last, after the layout and every listener are in place, because showNativeAd
		// looks up views in this layout when the load completes.
		loadNativeAd();
	}
	@Override
	public void onResume() {
		super.onResume();
		// adView is never assigned, so these calls do not run.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d=null;
		// day picker offering the days 1 to 28
		if(id==2342351){
			// Only days 1 to 28 are offered, so a chosen day exists in every month. The checked
			// index is AppConfig.initDay-1, e.g. day 5 maps to index 4.
			String[] items = new String[28];
			for (int i = 0; i < items.length; i++) {
				items[i] = ""+(i+1);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setSingleChoiceItems(items, AppConfig.initDay-1, new SettingInitDayListener(this));
			d = builder.create();
		}else{
			d = super.onCreateDialog(id);
		}
		return d;
	}
	@Override
	public void onDestroy() {
		if(adView!=null){
			adView.destroy();
		}
		super.onDestroy();
	}
	
	private TextView adTitleView;
}
