/*
 * Shows a title-less confirmation screen for crash text passed as an intent extra. onCreate reads
 * the extra, wires both buttons and cancels the crash notification. Confirming starts a
 * CrashReporter.ReportTask with the text and the application context. Either button then closes
 * the screen, and each click is also sent to the analytics tracker.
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
	private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

	String crashInfo = null;

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_crash);

		crashInfo = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (crashInfo == null) {
			// finish() only schedules closing, so the rest of onCreate still runs.
			this.finish();
		}

		Button okBtn = (Button) findViewById(R.id.sure_report);
		Button cancelBtn = (Button) findViewById(R.id.cancel_report);

		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				reportCrash();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		
		cancelNotification();
	}

	/**
	 * Cancels the crash notification.
	 */
	protected void cancelNotification() {
		final NotificationManager mgr = getSystemService(NotificationManager.class);
		mgr.cancel(CrashReportConstants.NOTIFICATION_ID);
	}

	/**
	 * Any exception while building or starting the task is logged, and the screen closes either
	 * way. ReportTask is an inner class, so it needs the singleton as its enclosing instance.
	 */
	private void reportCrash() {
		try {
			CrashReporter reporter = CrashReporter.getInstance();
			CrashReporter.ReportTask task = reporter.new ReportTask();
			task.setCrashInfo(crashInfo);
			task.setContext(getApplicationContext());
			task.start();
		} catch (Exception e) {
			AppLog.error(logTag, "", e);
		}
		closeDialog();
	}

	private void closeDialog() {
		finish();
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashInfo = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
