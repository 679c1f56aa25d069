package com.torvetor.connect.login.views;

import com.torvetor.connect.common.views.CommonActivity;

public class LoginControllerActivity extends CommonActivity {
}
