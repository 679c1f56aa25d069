/*
 * Shows a bottom-anchored popup whose header, message and positive button come from intent extras,
 * and lets the user drag its container up and down. onCreate picks the themed layout, wires the
 * drag handler and then binds the extras, so the views exist before they are filled. onStart sizes
 * the window to 96% of the screen width and pins it to the bottom. Dragging the finger far enough
 * down, or touching outside, finishes the activity, and finish plays the slide-out animation.
 */
package com.torvetor.connect.common.views.popups;

import app.theme.ThemeColors;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.torvetor.connect.common.views.CommonActivity;

import app.resources.Animations;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.util.StringUtils;

import tracing.ClickTracer;

public class CommonSliderPopupActivity extends CommonActivity {
	private View	viewContainer;

	/**
	 * IMPORTANT:
	 * 
	 * key names to pass into intent before calling launch activity (key names
	 * loaded from string resources (strings.xml).
	 */
	private void bindDialogExtras() {
		Intent intent = getIntent();

		// With no extras, the three views keep whatever text and visibility the layout gives them.
		// Otherwise each view is shown with its value, or set to GONE when StringUtils.hasValue
		// rejects that value.
		if (intent != null && intent.getExtras() != null) {
			Bundle extras = intent.getExtras();
			TextView tvHeader = (TextView) findViewById(ResourceIds.textView_dialog_header);
			TextView tvMessage = (TextView) findViewById(ResourceIds.textView_dialog_message);
			Button btnPositive = (Button) findViewById(ResourceIds.action_dialog_positive);
			String headerText = extras.getString(getString(StringResourceIds.key_dialog_title));
			String messageText = extras.getString(getString(StringResourceIds.key_dialog_message));
			String buttonTextPositive = extras.getString(getString(StringResourceIds.key_dialog_button_positive));

			if (StringUtils.hasValue(headerText)) {
				tvHeader.setText(headerText);
				tvHeader.setVisibility(View.VISIBLE);
			} else {
				tvHeader.setVisibility(View.GONE);
			}

			if (StringUtils.hasValue(messageText)) {
				tvMessage.setText(messageText);
				tvMessage.setVisibility(View.VISIBLE);
			} else {
				tvMessage.setVisibility(View.GONE);
			}

			if (StringUtils.hasValue(buttonTextPositive)) {
				btnPositive.setText(buttonTextPositive);
				btnPositive.setVisibility(View.VISIBLE);
				btnPositive.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the click tracing runs here; no further action
						ClickTracer.onClickStart(v);
						ClickTracer.onClickEnd();
					}
				});
			} else {
				btnPositive.setVisibility(View.GONE);
			}

		}
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation has to be set right after finish for Android to apply it to this
		// closing.
		overridePendingTransition(Animations.slide_up_screen_finish, Animations.slide_down_screen_finish);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Portrait is locked on every release except Android 8.0 (API 26), where the requested
		// orientation is left as it is.
		if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_common_slider_popup_dark : LayoutIds.activity_common_slider_popup);
		setFinishOnTouchOutside(true);
		screenName = getClass().getSimpleName();

		viewContainer = findViewById(ResourceIds.viewContainer);
		viewContainer.setOnTouchListener(new View.OnTouchListener() {
			// lastY holds the finger's raw screen Y between move events. prevY keeps the
			// container's Y from the start of the gesture, so release can animate back to it.
			private float	lastY;
			private float	prevY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				// On release the container animates over 300 ms back to x 0, its starting Y and no
				// rotation, which undoes the drag.
				case MotionEvent.ACTION_UP:

					ObjectAnimator xy = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("x", 0), PropertyValuesHolder.ofFloat("y", prevY),
							PropertyValuesHolder.ofFloat("rotation", 0));
					xy.setInterpolator(new AccelerateDecelerateInterpolator());
					xy.setDuration(300);
					xy.start();
					break;
				case MotionEvent.ACTION_DOWN:
					prevY = v.getY();
					lastY = event.getRawY();
					break;
				case MotionEvent.ACTION_MOVE:
					float newY = event.getRawY();

					float dy = newY - lastY;
					// The view moves by the distance the finger moved since the last event: a
					// finger going from raw Y 500 to 530 moves the view down 30 px.
					v.setY(v.getY() + dy);

					v.invalidate();
					lastY = newY;

					// Finishes once the finger's raw screen Y reaches twice the container's
					// height, so a 400 px tall container closes when the finger reaches Y 800.
					if (newY >= v.getHeight() * 2) {
						finish();
					}
					break;
				default:
					break;
				}
				// Returning true consumes every event, which keeps move and up events coming to
				// this listener after the down event.
				return true;
			}
		});

		// Runs after setContentView so that the header, message and button lookups find their
		// views.
		bindDialogExtras();
	};


	@Override
	public void onStart() {
		super.onStart();

		// short dialog box
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int displayWidth = size.x;

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		// Integer arithmetic truncates: a 1080 px wide display gives 1080 * 96 / 100 = 1036 px.
		layoutParams.width = (displayWidth * 96) / 100; // 96% of screen-width
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		getWindow().setAttributes(layoutParams);

		setViewContainerMarginBottom(viewContainer);

	};
}
