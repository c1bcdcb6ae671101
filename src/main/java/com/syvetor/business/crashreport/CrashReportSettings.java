/*
 * Reads a crash-reporting switch from the app's default shared preferences and starts or stops
 * CrashReporter2 to match. register stores the context and subscribes to preference changes. If
 * the switch is on (missing counts as on), it configures the reporter before starting it. The
 * settings are a report Uri, NOTIFICATION mode, a Bundle of notification and dialog resources, and
 * the application context. Later changes to that one key restart or stop the reporter; other keys
 * are ignored.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

	protected static final String logTag = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	
	/**
	 * Bundle keys; createNotificationBundle stores resource ids under the first seven.
	 */
	public final static String smallIconKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String tickerKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String titleKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String textKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String largeIconKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String dialogTitleKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String dialogTextKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String notifyFlagKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String dialogFlagKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	public final static String uploadKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	/**
	 * Preference key for the on/off switch; an absent value counts as enabled.
	 */
	private final static String enableKey = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	private Context appContext = null;
	/**
	 * SharedPreferences holds change listeners weakly, so this object must stay strongly
	 * referenced after register or change callbacks can stop.
	 */
	SharedPreferences prefs = null;
	
	/**
	 * Listens for preference changes and starts reporting unless disabled.
	 * @param ctx
	 */
	public void register(Context ctx){
		appContext = ctx;
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		prefs.registerOnSharedPreferenceChangeListener(this);
		boolean isEnable = false;
		try {
			// getBoolean throws ClassCastException when the stored value is not a boolean.
			// isEnable then stays false and reporting is not started.
			isEnable =  prefs.getBoolean(enableKey, true);
		} catch (Exception e) {
		}
		if(isEnable){
			startReporting();
		}else{
			Logger.debug(logTag, StringDecoder.decode(new byte[] {}, 
					new byte[] {}) + appContext.getPackageName() + StringDecoder.decode(new byte[] {}, 
							new byte[] {}));
		}
	}

	
	private void startReporting(){
		Logger.debug(logTag, StringDecoder.decode(new byte[] {}, 
				new byte[] {}) + appContext.getPackageName() + StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		
		// Every setting is applied before start, so the reporter starts with the current Uri,
		// mode, bundle and context.
		CrashReporter2 report = CrashReporter2.getInstance();
		report.setReportUri(this.getReportUri());
		report.setInteractionMode(this.getInteractionMode());
		report.setNotificationBundle(this.createNotificationBundle());
		report.setContext(appContext.getApplicationContext());
		report.start();
	}
	
	public Uri getReportUri(){
		// Builds the Uri as prefix string, authority and suffix string.
		return Uri.parse(StringDecoder.decode(new byte[] {}, 
				new byte[] {}) + getReportAuthority() + StringDecoder.decode(new byte[] {}, 
						new byte[] {}));
	}
	
	public String getReportAuthority(){
		return StringDecoder.decode(new byte[] {}, 
				new byte[] {});
	}
	
	ReportingInteractionMode getInteractionMode(){
		return ReportingInteractionMode.NOTIFICATION;
	}
	
	/**
	 * Values are resource ids, not text, so the receiver must resolve them against the app's
	 * resources.
	 */
	public Bundle createNotificationBundle(){
		Bundle bundle = new Bundle();
		bundle.putInt(smallIconKey, android.R.drawable.stat_notify_error);
		bundle.putInt(tickerKey, R.string.crash_notif_ticker_text);
		bundle.putInt(titleKey, R.string.crash_notif_title);
		bundle.putInt(textKey, R.string.crash_notif_text);
		bundle.putInt(largeIconKey, android.R.drawable.ic_dialog_info);
		bundle.putInt(dialogTitleKey, R.string.crash_dialog_title);
		bundle.putInt(dialogTextKey, R.string.crash_dialog_text);
		return bundle;
	}

	@Override
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		if(enableKey.equals(key)){
			Boolean isEnable = false;
			try {
				// As in register, a non-boolean stored value leaves false, which stops the
				// reporter.
				isEnable = prefs.getBoolean(enableKey, true);
			} catch (Exception e) {
			}
			if(isEnable){
				startReporting();
			}else{
				CrashReporter2.getInstance().stop();
			}
		}
	}
	
}
