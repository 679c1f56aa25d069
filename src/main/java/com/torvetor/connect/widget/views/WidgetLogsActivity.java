/*
 * Shows the stored logs of every widget on the device in one text view, with a button that clears
 * them. Each widget adds its update time and break point, or "No logs", to a shared builder. The
 * text view is reset to the builder's content after each widget. When there are no widget ids, the
 * text stays as the layout sets it and the button gets no listener.
 */
package com.torvetor.connect.widget.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvetor.connect.widget.utils.WidgetLogsUtil;
import com.torvetor.connect.widget.utils.WidgetPreferencesUtil;

import app.resources.ResourceIds;
import app.resources.LayoutIds;

import widgetmodels.WidgetLogs;

import app.widget.WidgetViews;

import app.util.StringUtils;

import tracing.ClickTracer;

public class WidgetLogsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_widget_logs);

		try {
			int[] ids = WidgetViews.getAppWidgetIds(this);
			StringBuilder allLogs = new StringBuilder();

			// The text view and button are shared across iterations, so each widget's text is
			// appended to the shown text and the button clears every widget.
			for (int appWidgetId : ids) {
				WidgetLogs widgetLogs = WidgetLogsUtil.onGetWidgetLogs(appWidgetId);
				TextView logsTextView = findViewById(ResourceIds.textView_widget_logs);
				Button clearButton = findViewById(ResourceIds.button_widget_logs);

				clearButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ClickTracer.onClickStart(v);
						try {
							try {
								// Storing null clears each widget's stored logs.
								for (int id : ids) {
									WidgetPreferencesUtil.onSetWidgetLogs(null, id);
								}
								logsTextView.setText("");
							} catch (Exception e) {
								e.printStackTrace();
							}

						} catch (Throwable t) {
							throw t;
						} finally {
							ClickTracer.onClickEnd();
						}
					}
				});

				if (widgetLogs != null) {
					String updatedLog = widgetLogs.getUpdatedTime();
					String breakLog = widgetLogs.getBreakPoint();

					// Each non-empty entry ends with a newline. A widget with both values adds two
					// lines, and one with neither adds nothing.
					String logs = "";

					if (StringUtils.hasValue(updatedLog)) {
						logs = logs + updatedLog + "\n";
					}
					if (StringUtils.hasValue(breakLog)) {
						logs = logs + breakLog + "\n";
					}
					allLogs.append(logs);
					logsTextView.setText(allLogs.toString());
				} else {
					// A widget with no stored logs still adds a line, so the number of lines shows
					// how many widgets were read.
					allLogs.append("No logs\n");
					logsTextView.setText(allLogs.toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
