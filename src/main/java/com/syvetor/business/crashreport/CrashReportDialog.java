/*
 * Activity for a pending crash report. It reads the report path from its launching Intent, shows
 * send and cancel buttons, and removes the crash notification on creation. Sending starts a
 * CrashReporter2.ReportTask with that path and then closes the screen; cancelling only closes it.
 * Clicks and new intents are also forwarded to the Sensors Data tracking helpers.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
	private final static String logTag = StringDecoder.decode(new byte[] {}, 
			new byte[] {});
	String reportPath = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);
		reportPath = this.getIntent().getStringExtra(StringDecoder.decode(new byte[] {}, 
				new byte[] {}));
		// finish does not return from onCreate, so the remaining setup still runs.
		if(reportPath == null) finish();
		Button sureBtn = (Button)findViewById(R.id.sure_report);
		Button cancelBtn = (Button)findViewById(R.id.cancel_report);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReport();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		cancelNotification();
	}
	
	protected void cancelNotification() {
		NotificationManager m = this.getSystemService(NotificationManager.class);
		// Only the notification posted under the shared id from CrashReportConstants is removed.
		m.cancel(CrashReportConstants.notificationId);
	}
	
	private void sendReport(){
		try {
			CrashReporter2 repoter = CrashReporter2.getInstance();
			// ReportTask is an inner class, so it needs the reporter instance as its enclosing
			// object. The task gets the application context, which outlives this activity after
			// finish.
			CrashReporter2.ReportTask task = repoter.new ReportTask();
			task.setReportPath(reportPath);
			task.setContext(this.getApplicationContext());
			task.start();
		} catch (Exception e) {
			// A failure to start is only logged; the activity closes either way.
			Logger.error(logTag, "", e);
		}
		finish();
	}
	
	private void dismiss(){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		reportPath = null;
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
