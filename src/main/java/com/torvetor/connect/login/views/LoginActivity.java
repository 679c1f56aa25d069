/*
 * Runs a login screen that reveals itself in stages and then decides how to proceed from saved
 * state or launch data. After a delay taken from an integer resource, the logo scales down, then
 * the user-id and password rows, the action row and the footer slide in. Only when the footer has
 * settled are the keyboard listener attached and handleLaunchState run. handleLaunchState either
 * replays saved credentials, shows a dialog chosen by intent extras, or switches to
 * mobile-number-only mode from the statics on CommonActivity and DeepLinkActivity, and it resets
 * those statics when it finishes. The login button and the keyboard Done action share one route,
 * chosen by isPasswordStep, and the dialog callbacks route by fragment tag.
 */
package com.torvetor.connect.login.views;

import forgot.ForgotPasswordFeatures;
import forgot.LoginRewardsInfo;
import app.resources.Animations;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DeviceUtils;
import app.util.PhoneUtils;
import app.util.MoneyUtils;
import app.util.ResultKey;
import app.util.StringUtils;
import app.support.ContactUsHelper;

import tracing.ClickTracer;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.ForgotPasswordRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.splash.views.DeepLinkActivity;

/**
 * Also acts as the click, touch and editor-action listener for its own views, so each callback
 * first tells events apart by view id or action id. It relies on inherited state such as
 * inputField, isAutoLoginPending, isDeepLinkLoginPending and loginInProgress, which the controller
 * methods it calls also read.
 */
public class LoginActivity extends LoginControllerActivity implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener {
    private LinearLayout userIdContainer;
    private LinearLayout passwordContainer;
    private ImageView closeIcon;
    private ImageView logoImage;
    private EditText userIdField;
    private TextView userIdLabel;
    private TextView forgotPasswordView;
    private TextView quickActionsView;
    private Button loginButton;
    private Button skipLoginButton;
    private LinearLayout actionsLayout;
    private View footerView;
    private View rootView;
    //flags
    private boolean isPasswordStep = false;
    /**
     * Written on every layout pass by KeyboardListener. The close-icon click reads it to decide
     * whether to wait for the keyboard to hide before resetting the view.
     */
    private boolean keyboardVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout follows the theme, so both layouts must define every id looked up below, or
        // findViewById returns null and the later calls fail.
        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_login_dark : LayoutIds.activity_login);

        // Static, so it names whichever screen set it last. Every analytics call in this class
        // passes it as the screen.
        BaseActivity.screenName = this.getClass().getSimpleName();
        rootView = findViewById(ResourceIds.viewContainer);
        ViewGroup loginLayout = findViewById(ResourceIds.linear_login_centerBottom);
        closeIcon = findViewById(ResourceIds.imageView_close);
        logoImage = findViewById(ResourceIds.imageView_logo);
        userIdField = findViewById(ResourceIds.editText_login_userId);
        // inputField is inherited and holds the password; the controller reads it when logging in.
        inputField = findViewById(ResourceIds.editText_login_password);
        forgotPasswordView = loginLayout.findViewById(ResourceIds.textView_forgot_password);
        quickActionsView = loginLayout.findViewById(ResourceIds.textView_quickActions);
        loginButton = loginLayout.findViewById(ResourceIds.action_login);
        skipLoginButton = loginLayout.findViewById(ResourceIds.action_skipLogin);
        // Hidden at 106 and only shown again when showLoginFields slides it down, so the footer
        // does not appear before the fields do.
        footerView = findViewById(ResourceIds.include_footer_chatUs);
        setFooterChatUs(footerView);
        TextView chatUsLabel = footerView.findViewById(ResourceIds.textView_chatUs);
        userIdLabel = findViewById(ResourceIds.textView_login_userId);
        TextView inputFieldLabel = findViewById(ResourceIds.textView_login_password);
        userIdContainer = findViewById(ResourceIds.linear_login_userId);
        passwordContainer = findViewById(ResourceIds.linear_login_password);
        actionsLayout = loginLayout.findViewById(ResourceIds.linear_login_actions);

        // Animates the layout changes made inside loginLayout during the next frame, such as the
        // footer visibility change below.
        TransitionManager.beginDelayedTransition(loginLayout);
        footerView.setVisibility(View.GONE);
        inputField.setOnEditorActionListener(this);
        // Each field gets its own watcher, which restyles that field's container and label
        // whenever the text becomes empty or non-empty.
        userIdField.addTextChangedListener(new InputFieldWatcher(userIdContainer, userIdLabel, userIdField));
        inputField.addTextChangedListener(new InputFieldWatcher(passwordContainer, inputFieldLabel, inputField));
        closeIcon.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        quickActionsView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        footerView.setOnClickListener(this);
        // Any touch on the root hides the keyboard. See onTouch, which returns false so the touch
        // still reaches its target.
        rootView.setOnTouchListener(this);
        // Starts the staged reveal. Everything else, including handleLaunchState, waits on its
        // animation chain.
        scheduleLogoAnimation();

        // Assumes the application already holds a login response object. If that response is not
        // activated and no notification has been shown, the request is flagged and
        // updateAppVersion("") runs 8000 ms later, outside the animation chain.
        if (!application.getLoginResponse().isActivate() && !application.getNotificationState().isNotified()) {
            notificationRequested = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAppVersion("");
                }
            }, 8000);
        }
    }

    /**
     * Checks only that the trimmed id is non-empty, so input of only spaces counts as empty. On
     * success it clears any error on the field; on failure it sets none and leaves the message to
     * the caller.
     */
    private boolean isUserIdFilled() {
        String userId = userIdField.getText().toString().trim();

        if (userId.isEmpty()) {
            return false;
        } else {
            userIdField.setError(null);
            return true;
        }
    }

    private boolean isLoginInputValid() {
        String userId = userIdField.getText().toString().trim();
        String password = inputField.getText().toString();

        if (userId.isEmpty()) {
            return false;
        } else {
            userIdField.setError(null);
        }

        // Auto and deep-link modes hide the password row and clear its text, so an empty password
        // has to be accepted while either flag is set.
        if (password.isEmpty() && !isAutoLoginPending && !isDeepLinkLoginPending) {
            return false;
        } else {
            inputField.setError(null);
        }

        // Both parts must fail for the id to be rejected, so one matching form is enough.
        if (!Patterns.EMAIL_ADDRESS.matcher(userId).matches() && !(Patterns.PHONE.matcher(userId).matches() && PhoneUtils.isMobileNumber(userId))) {
            return false;
        } else {
            userIdField.setError(null);
        }
        return true;
    }

    private void animateLogoAndShowFields() {
        // The fields appear only when this scale-down ends, so a change to the animation's
        // duration changes when the form shows.
        Animation animation = AnimationUtils.loadAnimation(context, Animations.view_scale_down);
        logoImage.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                showLoginFields();
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reverses the password-step layout: the close icon slides out, and the password row and
     * forgot-password link slide back in with the login label restored.
     */
    private void resetLoginView() {
        isPasswordStep = false;
        Animation closeAnimation = AnimationUtils.loadAnimation(context, Animations.view_translate_ltr_hide);
        closeIcon.startAnimation(closeAnimation);
        // Set to GONE at once while its hide animation is still running, so the icon takes no
        // space during the slide.
        closeIcon.setVisibility(View.GONE);
        Animation showAnimation = AnimationUtils.loadAnimation(context, Animations.view_translate_rtl);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            // One animation object drives both views. The button text and visibility are restored
            // when it starts, so the views are visible while they slide in.
            @Override
            public void onAnimationStart(Animation animation) {
                loginButton.setText(getString(StringResourceIds.action_login));
                passwordContainer.setVisibility(View.VISIBLE);
                forgotPasswordView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        passwordContainer.startAnimation(showAnimation);
        forgotPasswordView.startAnimation(showAnimation);
    }

    /**
     * Reveals the user-id row from one side and the password row, forgot-password link and, if the
     * feature is on, the quick-actions link from the other. It then chains the action-row
     * slide-up, the footer slide-down, and finally the keyboard listener and handleLaunchState.
     */
    private void showLoginFields() {
        Animation animationRight = AnimationUtils.loadAnimation(context, Animations.view_translate_ltr);
        userIdContainer.startAnimation(animationRight);
        userIdContainer.setVisibility(View.VISIBLE);
        Animation animationLeft = AnimationUtils.loadAnimation(context, Animations.view_translate_rtl);
        passwordContainer.startAnimation(animationLeft);
        forgotPasswordView.startAnimation(animationLeft);
        passwordContainer.setVisibility(View.VISIBLE);
        forgotPasswordView.setVisibility(View.VISIBLE);

        // When the feature is off the link is set to GONE and not animated, so it takes no space
        // in the layout.
        if (ForgotPasswordFeatures.isEnabled()) {
            quickActionsView.startAnimation(animationLeft);
            quickActionsView.setVisibility(View.VISIBLE);
        } else {
            quickActionsView.setVisibility(View.GONE);
        }

        userIdField.requestFocus();

        Animation slideUp = AnimationUtils.loadAnimation(context, Animations.view_translate_up);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation slideDown = AnimationUtils.loadAnimation(context, Animations.view_translate_down);
                slideDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Attached only after the footer is visible, so the keyboard check cannot
                        // toggle the footer while the entry animations run. Each pass through this
                        // chain adds another listener.
                        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardListener());
                        // Runs after every entry animation has finished, so any dialog or silent
                        // login it starts appears over the complete form.
                        handleLaunchState();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                footerView.startAnimation(slideDown);
                footerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        actionsLayout.startAnimation(slideUp);
        actionsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Requires only a non-empty id and shows an error dialog otherwise. It sends the device's
     * Android id, the cloud messaging token and the id normalized to international form through
     * requestLogin, with no password.
     */
    private void submitMobileLogin() {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_login));

        if (!isUserIdFilled()) {
            showAlertDialog(getString(StringResourceIds.dialog_tag_error), getString(StringResourceIds.lbl_error), getString(StringResourceIds.login_message_InValidUserId), getString(StringResourceIds.action_ok));
            return;
        }

        String userId = userIdField.getText().toString().trim();
        com.torvetor.connect.login.models.ForgotPasswordRequest request = new com.torvetor.connect.login.models.ForgotPasswordRequest();
        request.setDeviceID(DeviceUtils.getAndroidId(context));
        request.setToken(getCloudMessageToken());
        request.setPhone(PhoneUtils.normalizeToInternational(userId, false));
        requestLogin(request);
    }

    /**
     * Used by the button, IME Done and handleLaunchState. It validates the input, turns away ids
     * that match the rewards-number rule, completes a pending deep-link login from stored tokens,
     * or otherwise hands the id and password to performLogin.
     */
    private void attemptLogin(boolean isAutoLogin) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_login));

        if (!isLoginInputValid()) {
            // Records the failed validation for the controller. The message is the
            // mobile-number-only text when an auto or deep-link login is pending, since only the
            // id field is shown then.
            loginValidationFailed = true;
            if (isAutoLoginPending || isDeepLinkLoginPending) {
                showLoginError(getString(StringResourceIds.msg_dialog_login_mobileNumberOnly));
            } else {
                showLoginError(getString(StringResourceIds.msg_dialog_login));
            }
            return;
        }
        String userId = userIdField.getText().toString().trim();
        //check for loginRewards number
        if (StringUtils.isNotEmpty(userId) && MoneyUtils.isNumeric(userId) && userId.length() >= 13 && userId.startsWith("9")) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_dialog), getString(StringResourceIds.analytics_popup_loginRewardsNumber));
            String errorTag = getString(StringResourceIds.dialog_tag_error);
            String title = getString(StringResourceIds.lbl_dialog_login_header);
            String okLabel = getString(StringResourceIds.action_ok);
            String description = LoginRewardsInfo.onGetDescription(getString(StringResourceIds.loginRewardsNumber_description));
            String link = LoginRewardsInfo.getLink(getString(StringResourceIds.loginRewardsNumber_descriptionLink));
            String linkText = LoginRewardsInfo.getLinkText(getString(StringResourceIds.loginRewardsNumber_descriptionLinkText));

            String message = "";
            // Turns the REPLACE_LINK placeholder into an HTML anchor for the hyperlink dialog. A
            // description without the placeholder leaves the message empty.
            if (StringUtils.isNotEmpty(description) && description.contains("REPLACE_LINK"))
                message = description.replace("REPLACE_LINK", "<a href='" + link + "'>" + linkText + "</a>");

            showHyperlinksDialog(errorTag, title, message, okLabel, "", true);
            return;
        }
        // Stays empty when the field is empty, which auto and deep-link modes allow.
        String password = "";
        if (StringUtils.isNotEmpty(inputField.getText().toString())) {
            password = inputField.getText().toString();
        }

        AutoLoginRequest successfulLoginData = loadFromPreferences(
                getString(StringResourceIds.key_preferences_login_succeed),
                AutoLoginRequest.class);

        // A pending deep-link login succeeds here without a network login, but only if the stored
        // record is itself a deep-link record with an access token, a refresh token and a username
        // all present.
        if (isDeepLinkLoginPending && successfulLoginData != null && successfulLoginData.isDeepLinkLogin()) {
            if (StringUtils.isNotEmpty(successfulLoginData.getAccessToken())
                    && StringUtils.isNotEmpty(successfulLoginData.getRefreshToken())
                    && StringUtils.isNotEmpty(successfulLoginData.getUsername())) {
                String successfulUsername = StringUtils.normalize(successfulLoginData.getUsername());
                String attemptUsername = StringUtils.normalize(userId);
                // Both usernames are normalized and compared ignoring case. A stored name that
                // normalizes to empty never matches, even against an empty attempt.
                if (StringUtils.isNotEmpty(successfulUsername) && successfulUsername.equalsIgnoreCase(attemptUsername)){

                    // Marks the stored record for auto-login, then builds an activated response
                    // from the stored tokens and saves it both in the application and in
                    // preferences before startAutoLogin reads them.
                    successfulLoginData.setAutoLogin(true);
                    saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), successfulLoginData);
                    LoginResponse loginResponse = new LoginResponse();
                    loginResponse.setAccessToken(successfulLoginData.getAccessToken());
                    loginResponse.setRefreshToken(successfulLoginData.getRefreshToken());
                    loginResponse.setActivate(true);
                    application.setLoginResponse(loginResponse);
                    saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);
                    String deviceIdentifier = DeviceUtils.getDeviceName();
                    logLoginSuccess(successfulUsername, deviceIdentifier, "Login");
                    setLoginFlowState(true);
                    startAutoLogin(false);
                } else {
                    showLoginError(getString(StringResourceIds.parentalControl_message_mobileNumberFailed));
                }
            } else {
                showLoginError(getString(StringResourceIds.parentalControl_message_authenticateLoginFailed));
            }
        } else {
            // Set before performLogin so the controller knows a user-started login is under way.
            loginInProgress = true;
            performLogin(userId, password, isAutoLogin);
        }
    }

    /**
     * Runs once the form is fully shown. In order of priority it uses saved credentials, then
     * intent extras, then the deep-link statics, and then shows the default info message. At the
     * end it always clears the statics it reads.
     */
    private void handleLaunchState() {
        AutoLoginRequest successfulLoginData = loadFromPreferences(
                getString(StringResourceIds.key_preferences_login_succeed),
                AutoLoginRequest.class);

        // Both a username and a password must be stored for the replay. A record holding only
        // tokens falls through to the extras and deep-link checks.
        if (successfulLoginData != null && StringUtils.isNotEmpty(successfulLoginData.getUsername()) && StringUtils.isNotEmpty(successfulLoginData.getPassword())) {
            userIdField.setText(successfulLoginData.getUsername().trim());
            inputField.setText(successfulLoginData.getPassword());
            userIdField.setSelection(userIdField.getText().length());
            isAutoLoginPending = successfulLoginData.isAutoLogin();
            // enterSkipLoginMode clears the password field, so the password read just after it is
            // empty and performLogin gets the id alone.
            if (isAutoLoginPending) {
                enterSkipLoginMode();
                String userId = userIdField.getText().toString().trim();
                String password = "";
                if (StringUtils.isNotEmpty(inputField.getText().toString())) {
                    password = inputField.getText().toString();
                }
                // Cleared here, unlike the attemptLogin route, which sets it, so the controller
                // can tell a silent replay from a user-started login.
                loginInProgress = false;
                performLogin(userId, password, false);
            } else {
                // Without the auto flag, the restored values go through the full validation and
                // rewards-number checks, just as a button tap would.
                attemptLogin(true);
            }
        } else {
            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                // getInt returns 0 for a missing key, so extras without a result code match
                // neither branch and no dialog is shown.
                int resultCode = intentExtras.getInt(ResultKey.RESULT_CODE.toString());
                int resultMode = intentExtras.getInt(ResultKey.RESULT_MODE.toString());

                if (resultCode == 100 && !CommonActivity.flagOne) {
                    // Falls back to the logout-success text when no message extra is present.
                    // Modes other than 97 and 98 show this text.
                    String message = intentExtras.getString(ResultKey.RESULT_MESSAGE.toString(), getString(StringResourceIds.logout_message_success));
                    String errorTag = getString(StringResourceIds.dialog_tag_error);
                    String title = getString(StringResourceIds.lbl_error);
                    String okText = getString(StringResourceIds.action_ok);
                    String helpText = getString(StringResourceIds.action_help);
                    String contactUs = getSupportEmail();
                    if (resultMode == 97) {
                        String tag = getString(StringResourceIds.dialog_tag_userNotFound);
                        String message1 = "Whoops! you have entered is invalid. Please make sure that you are entering your Brightline Telecom number 04xxxxxxxx or your email ID registered with us.<br/><br/>If you have recently left us and need to pay your final bill amount, <a href='https://brightline.example/paybill'>please do so here</a><br/><br/>Please note - this is not the Sparkpoints app<br/>Download Sparkpoints app <a href='https://play.google.com/store/apps/details?id=com.example.sparkpoints'>here</a>";
                        // The contact-us anchor is appended only when the helper allows it. Its
                        // contactus: scheme is handled by the hyperlink dialog, not by a web link.
                        if (ContactUsHelper.isContactUsShown()) {
                            message1 += "<br/><br/>If the problem persists, please <a href='" + "contactus:" + "'>contact us</a>";
                        }
                        String message2 = "<br/><br/>Please include your Brightline Telecom number and a short description of the problem you are facing. Please include a screenshot of any error messages<br/><br/>Looking to activate your new Prepaid or SIM Only plan? <a href='https://brightline.example/activate'>Tap here</a>";
                        showHyperlinksDialog(tag, title, message1 + message2, okText, helpText, true);
                    } else if (resultMode == 98) {
                        String tag = getString(StringResourceIds.dialog_tag_error);
                        String title1 = getString(StringResourceIds.lbl_dialog_login_header);
                        String message1 = "Whoops! It looks like your service REPLACE_USERNAME isn't active yet. Please wait a few hours and try again. <br/><br/>Remember to check your email address registered with us during sign up for notifications about your activation and number port-in status. We will keep sending you updates regarding your activation to your registered email address and you will be notified if a problem arises that needs your action.<br/><br/>If the problem persists, please contact us by tapping the link at the bottom of the screen or email us at<br/><a href='mailto:" + contactUs + "'> " + contactUs + "</a>";
                        // The CommonActivity username fills REPLACE_USERNAME: an email gets the
                        // email wording, a phone number is first normalized to international form,
                        // and an empty name leaves the placeholder blank.
                        if (message1.contains("REPLACE_USERNAME")) {
                            if (StringUtils.isNotEmpty(CommonActivity.loginUsername)) {
                                if (StringUtils.isEmail(CommonActivity.loginUsername)) {
                                    message1 = "Whoops! It looks like your service registered with the email REPLACE_USERNAME isn't active yet. Please wait a few hours and try again. <br/><br/>Remember to check your email address registered with us during sign up for notifications about your activation and number port-in status. We will keep sending you updates regarding your activation to your registered email address and you will be notified if a problem arises that needs your action.<br/><br/>If the problem persists, please contact us by tapping the link at the bottom of the screen or email us at<br/><a href='mailto:" + contactUs + "'> " + contactUs + "</a>";
                                } else {
                                    CommonActivity.loginUsername = PhoneUtils.normalizeToInternational(CommonActivity.loginUsername, false);
                                }
                                message1 = message1.replace("REPLACE_USERNAME", CommonActivity.loginUsername);
                                // Cleared once used, so a later dialog of this kind does not show
                                // an old username.
                                CommonActivity.loginUsername = "";
                            } else {
                                message1 = message1.replace("REPLACE_USERNAME", "");
                            }
                        }
                        showHyperlinksDialog(tag, title1, message1, okText, "", true);

                    } else if (resultMode == 99) {
                        showAlertDialog(errorTag, title, message, okText);
                    } else {
                        showMessageDialog(message);
                    }
                } else if (resultCode == 95) {
                    // Only mode 1 enters mobile-number-only deep-link mode; any other mode shows
                    // the authentication-failed message.
                    if (resultMode == 1) {
                        enterDeepLinkLoginMode();
                    } else {
                        showMessageDialog(getString(StringResourceIds.parentalControl_message_authenticateLoginFailed));
                    }
                }
            } else {
                // Without extras, the statics left by DeepLinkActivity decide, and mode 1 again
                // means deep-link login mode.
                if (DeepLinkActivity.deepLinkHandled) {
                    if (DeepLinkActivity.deepLinkMode == 1) {
                        enterDeepLinkLoginMode();
                    } else {
                        showMessageDialog(getString(StringResourceIds.parentalControl_message_authenticateLoginFailed));
                    }
                } else {
                    showInfoMessage("");
                }
            }
        }

        // Resetting these statics keeps a later launch of this screen from acting on the same
        // result or deep link again.
        CommonActivity.flagOne = false;
        DeepLinkActivity.deepLinkHandled = false;
        DeepLinkActivity.deepLinkMode = 0;
    }

    /**
     * The delay is read from an integer resource in milliseconds, and the Handler posts to the
     * main thread, so the animation starts on the UI thread.
     */
    private void scheduleLogoAnimation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateLogoAndShowFields();
            }
        }, getResources().getInteger(IntegerIds.splash_timeout));
    }

    @Override
    public void onBackPressed() {
        // Stores the value 80 under the CrashDetector key in the private CrashDetectionPreference
        // file before leaving the screen.
        SharedPreferences sharedPreferences = getSharedPreferences("CrashDetectionPreference", MODE_PRIVATE);
        sharedPreferences.edit().putInt("CrashDetector", 80).apply();
        // A pending toast is cancelled so it is not left showing after the screen closes.
        if (toast != null) {
            toast.cancel();
        }
        super.onBackPressed();
    }

    /**
     * Each click is wrapped in ClickTracer, and the finally block makes finishTrack run even if a
     * branch throws. The keyboard is hidden before any branch.
     */
    @Override
    public void onClick(View view) {
        ClickTracer.trackClick(view);
        try {
            onHideKeyboard(view);
            if (view.getId() == ResourceIds.imageView_close) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_forgotPassword_close));
                // With the keyboard up, reset waits 100 ms so the keyboard can close before the
                // layout animates. With a delay of 0 the reset is still posted, so it runs after
                // this click returns.
                int delay = 0;
                if (keyboardVisible) {
                    onHideKeyboard(forgotPasswordView);
                    delay = 100;
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetLoginView();
                    }
                }, delay);
            } else if (view.getId() == ResourceIds.textView_forgot_password) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_forgotPassword), getString(StringResourceIds.analytics_forgotPassword_forgotPasswordButton_Tapped));
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            } else if (view.getId() == ResourceIds.textView_quickActions) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_quickActions));
                Intent intent = new Intent(LoginActivity.this, QuickActionsActivity.class);
                startActivity(intent);
            } else if (view.getId() == ResourceIds.action_login) {
                // The same routing as onEditorAction, so the button and IME Done always submit the
                // same way.
                if (isPasswordStep) {
                    submitMobileLogin();
                } else {
                    attemptLogin(false);
                }
            } else if (view.getId() == ResourceIds.include_footer_chatUs) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_login_chatUs));
                // An empty string is passed to openSupport.
                openSupport("");
            }
        } finally {
            ClickTracer.finishTrack();
        }
    }

    /**
     * Only IME_ACTION_DONE submits and returns true, which consumes the action. Other actions
     * return false and keep their default handling, but the keyboard is hidden in every case.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        onHideKeyboard(textView);
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (isPasswordStep) {
                submitMobileLogin();
            } else {
                attemptLogin(false);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Returning false lets the touch go on to its target, so fields can still take focus after the
     * keyboard is hidden.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        onHideKeyboard(view);
        return false;
    }

    /**
     * Switches to a numeric, mobile-only id with no password. isLoginInputValid accepts the empty
     * password because isAutoLoginPending is set here.
     */
    private void enterSkipLoginMode() {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_skipLogin), getString(StringResourceIds.analytics_action_skipLogin_confirmed));
        isAutoLoginPending = true;
        userIdLabel.setText(getResources().getString(StringResourceIds.lbl_hint_userId_mobileNumberOnly));
        userIdField.setHint(getResources().getString(StringResourceIds.lbl_hint_userId_mobileNumberOnly));
        userIdField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Clearing the text fires the password watcher's empty branch, which resets the mask icon
        // state before the row is hidden.
        inputField.setText("");
        passwordContainer.setVisibility(View.GONE);
        forgotPasswordView.setVisibility(View.GONE);
        skipLoginButton.setVisibility(View.GONE);
    }

    /**
     * Makes the same layout change as enterSkipLoginMode but sets isDeepLinkLoginPending, so
     * attemptLogin takes its stored-token route.
     */
    private void enterDeepLinkLoginMode() {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_skipLogin), getString(StringResourceIds.analytics_action_deepLinkLogin_confirmed));
        isDeepLinkLoginPending = true;
        userIdLabel.setText(getResources().getString(StringResourceIds.lbl_hint_userId_mobileNumberOnly));
        userIdField.setHint(getResources().getString(StringResourceIds.lbl_hint_userId_mobileNumberOnly));
        userIdField.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputField.setText("");
        passwordContainer.setVisibility(View.GONE);
        forgotPasswordView.setVisibility(View.GONE);
        skipLoginButton.setVisibility(View.GONE);
    }

    /**
     * Infers the keyboard from the gap between the root view's height and the visible window
     * frame, and hides the footer while the gap is large.
     */
    private class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            // Used unless the configuration reports a small screen, in which case it drops to 150.
            // If reading the configuration throws, the value stays at 300 and the error is logged.
            int keyboardThreshold = 300;//default 300
            try {
                int screenSize = getResources().getConfiguration().screenLayout &
                        Configuration.SCREENLAYOUT_SIZE_MASK;
                if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL)
                    keyboardThreshold = 150;
            } catch (Exception e) {
                e.printStackTrace();
                logException(e);
            }
            // For example, a root 1920 px tall with a visible frame of 1100 px gives 820, which is
            // above 300, so the keyboard counts as shown.
            int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);

            if (heightDiff > keyboardThreshold) {
                keyboardVisible = true;
                footerView.setVisibility(View.GONE);
            } else {
                keyboardVisible = false;
                footerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restyles one field's container, label and hint each time its text changes between empty and
     * non-empty. For the password field it also drives the mask icon that toggles masking.
     */
    private class InputFieldWatcher implements TextWatcher {
        private EditText field;
        private TextView label;
        private LinearLayout container;
        /**
         * Looked up only for the password field and used only inside password-id checks, so the
         * user-id watcher never touches its null value.
         */
        private ImageView maskIcon;

        private int paddingH = (int) getResources().getDimension(DimenIds.appDP_30);
        private int paddingV = (int) getResources().getDimension(DimenIds.appDP_0);
        /**
         * True while the password is masked, which is also the state after any clear; a tap on the
         * icon then reveals the text.
         */
        private boolean passwordVisible = true;

        private InputFieldWatcher(LinearLayout container, TextView label, EditText field) {
            this.container = container;
            this.label = label;
            this.field = field;
            // Padding is applied once here and reapplied on every text change, because a
            // background swap can replace the padding.
            container.setPadding(paddingH, paddingV, paddingV, paddingV);
            label.setPadding(paddingH, paddingV, paddingV, paddingV);
            if (field.getId() == ResourceIds.editText_login_password) {
                maskIcon = findViewById(ResourceIds.imageView_login_password_mask);
                if (ThemeColors.isDarkTheme()) {
                    maskIcon.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Each edit picks one of two styles. Text of one or more characters gets the normal
         * selector background, a visible label and a grey hint; empty text gets the failed border,
         * a hidden label and a red hint.
         */
        @Override
        public void afterTextChanged(Editable s) {
            int fieldId = field.getId();
            if (s.length() >= 1) {
                Drawable background = ContextCompat.getDrawable(context, ThemeColors.isDarkTheme() ? DrawableIds.selector_edittext_dark : DrawableIds.selector_edittext);
                int hintColor = ContextCompat.getColor(context, ColorIds.bg_grey_lite);

                container.setBackground(background);
                label.setVisibility(View.VISIBLE);
                field.setHintTextColor(hintColor);
                field.setPadding(paddingH, paddingV, paddingH, paddingV);

                if (fieldId == ResourceIds.editText_login_password) {

                    // Uses the default typeface while masked. The custom font is applied only in
                    // the revealed state and on clearing.
                    if (passwordVisible) {
                        field.setTypeface(null, Typeface.NORMAL);
                    }

                    // A new listener replaces the old one on every edit. The icon is wired only
                    // while the field has text, and the empty branch removes it.
                    maskIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClickTracer.trackClick(view);
                            try {
                                if (passwordVisible) {
                                    passwordVisible = false;
                                    maskIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility));
                                    if (ThemeColors.isDarkTheme()) {
                                        maskIcon.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                                    }
                                    // Plain text reveals the password. setSelection moves the
                                    // cursor back to the end, because changing the input type can
                                    // move it.
                                    field.setInputType(InputType.TYPE_CLASS_TEXT);
                                    field.setSelection(field.getText().length());
                                    // Loads the font from assets as fonts/<name>.ttf, where the
                                    // name comes from a string resource. If the file is missing,
                                    // createFromAsset throws.
                                    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + getString(StringResourceIds.fontFamily_freshSans_regular) + ".ttf");
                                    field.setTypeface(font);
                                } else {
                                    passwordVisible = true;
                                    maskIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility_off));
                                    if (ThemeColors.isDarkTheme()) {
                                        maskIcon.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                                    }
                                    field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                    field.setSelection(field.getText().length());
                                    field.setTypeface(null, Typeface.NORMAL);
                                }
                            } finally {
                                ClickTracer.finishTrack();
                            }
                        }
                    });
                }
            } else {
                // Empty text is shown in the failed style straight away. Nothing here waits for a
                // submit attempt.
                Drawable background = ContextCompat.getDrawable(context, ThemeColors.isDarkTheme() ? DrawableIds.rounded_border_edittext_failed_dark : DrawableIds.rounded_border_edittext_failed);
                int hintColor = ContextCompat.getColor(context, ColorIds.app_red);

                container.setBackground(background);
                label.setVisibility(View.GONE);
                field.setHintTextColor(hintColor);
                field.setPadding(paddingH, paddingV, paddingH, paddingV);

                if (fieldId == ResourceIds.editText_login_password) {
                    // Clearing the field brings back the masked state and the custom font, and
                    // removes the icon's listener so the icon does nothing until text returns.
                    passwordVisible = true;
                    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/" + getString(StringResourceIds.fontFamily_freshSans_regular) + ".ttf");
                    field.setTypeface(font);
                    field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    maskIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.ic_visibility_off));
                    maskIcon.setOnClickListener(null);
                    if (ThemeColors.isDarkTheme()) {
                        maskIcon.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }

    /**
     * Dismisses the dialog, then routes by its tag compared ignoring case: the update tag opens
     * the store, the bill-pay tag opens the terminated-user screen, and the forgot-password
     * redirect tag opens that screen. Tags that match none are only dismissed.
     */
    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            String headerTag = dialogFragment.getTag();
            if (StringUtils.isNotEmpty(headerTag)) {
                if (headerTag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_update))) {
                    openPlayStore();
                } else if (headerTag.equalsIgnoreCase(getString(StringResourceIds.terminatedUser_tag_billPay))) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_action_terminatedUser_billPay_payNow));
                    startActivity(new Intent(context, TerminatedUserActivity.class));
                } else if (headerTag.equalsIgnoreCase(getString(StringResourceIds.alertMessages_tag_redirectToForgotPassword))) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_button), getString(StringResourceIds.analytics_action_button_forgotPassword_LoginError));
                    startActivity(new Intent(context, ForgotPasswordActivity.class));
                }
            }
        }

        // After handling any two-button dialog, the inherited one is marked not to show as a
        // dialog.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Unlike the other callbacks, this one leaves force-update and app-revision dialogs open after
     * their action, so the user cannot dismiss them with the positive button.
     */
    @Override
    public void onAlertPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            String headerTag = dialogFragment.getTag();
            if (StringUtils.isNotEmpty(headerTag)) {
                if (!headerTag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_updateForce)) && !headerTag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_alertAppRevision))) {
                    dialogFragment.dismiss();
                }

                // Matches by prefix, not equality, so any tag that begins with the update tag text
                // opens the store.
                if (headerTag.startsWith(getString(StringResourceIds.dialog_tag_notification_update))) {
                    openPlayStore();
                } else if (headerTag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_forgot_password_success))) {
                    // A successful forgot-password result returns the form to the password-step
                    // layout through the same animation as the close icon.
                    resetLoginView();
                } else if (headerTag.equalsIgnoreCase(getString(StringResourceIds.terminatedUser_tag_overdueAmountIsZero))) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_action_terminatedUser_overdueAmountIsZero_ok));
                } else if (headerTag.equalsIgnoreCase(getString(StringResourceIds.dialog_tag_notification_alertAppRevision))) {
                    openAppRevisionLink();
                }
            }
        }

        // The inherited single-button alert is marked not to show as a dialog after every positive
        // click, even one that left the dialog open.
        if (alertDialogFragment != null) {
            alertDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Dismisses the dialog and logs the later analytics event only for the bill-pay tag. Any other
     * tag is just dismissed.
     */
    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            String headerTag = dialogFragment.getTag();
            if (StringUtils.isNotEmpty(headerTag)) {
                if (headerTag.equalsIgnoreCase(getString(StringResourceIds.terminatedUser_tag_billPay))) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_terminatedUser), getString(StringResourceIds.analytics_action_terminatedUser_billPay_later));
                }
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }
}
