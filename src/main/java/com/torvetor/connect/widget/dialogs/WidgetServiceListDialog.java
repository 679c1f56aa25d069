/*
 * Full-screen dialog that lists the service subscriptions held by the CommonApplication singleton,
 * with a dark or light look chosen through ThemeColors. onAttach binds the host activity as the
 * dismissal listener, and onCreate picks the dialog style. onCreateView inflates the layout and
 * fills the RecyclerView, onViewCreated colours the system bars, and onStart sizes the window and
 * hooks the back key. The back key and a touch on the container both dismiss the dialog and call
 * onDialogDismissed on the host. Item clicks go to the listener passed to setItemSelectedListener,
 * if it was set before the view was created.
 */
package com.torvetor.connect.widget.dialogs;

import app.adapters.ServiceListAdapter;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StyleResources;
import app.theme.ThemeColors;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;
import java.util.Objects;

public class WidgetServiceListDialog extends DialogFragment {
    private RecyclerView recyclerView;
    /**
     * Assigned in onStart from getDialog() and null until then, which is why the container touch
     * handler checks it before dismissing.
     */
    private Dialog dialog;
    /**
     * Read only when populateServiceList builds the adapter, so it must be set before onCreateView
     * runs to reach the list.
     */
    private ServiceListAdapter.OnItemClickListener itemSelectedListener = null;
    private WidgetServiceListDialogListener hostListener;

    /**
     * The arguments bundle is empty, so nothing is passed in and everything shown is read when the
     * view is created.
     */
    public static WidgetServiceListDialog newInstance() {
        WidgetServiceListDialog serviceListFragment = new WidgetServiceListDialog();
        Bundle args = new Bundle();
        serviceListFragment.setArguments(args);
        return serviceListFragment;
    }

    private void applyWindowColors() {
        try {
            // The status bar and navigation bar get the same primary background colour, picked by
            // theme on each call.
            int statusBarColor = ThemeColors.isDarkTheme() ? getResources().getColor(ColorIds.dark_bg_primary) : getResources().getColor(ColorIds.light_bg_primary);
            int navigationBarColor = ThemeColors.isDarkTheme() ? getResources().getColor(ColorIds.dark_bg_primary) : getResources().getColor(ColorIds.light_bg_primary);
            int version = Build.VERSION.SDK_INT;

            // Each window call goes through requireNonNull, so with no dialog an exception is
            // thrown and swallowed by the catch below, and the bars stay as they were.
            Objects.requireNonNull(getDialog()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Objects.requireNonNull(getDialog()).getWindow().setStatusBarColor(statusBarColor);
            Objects.requireNonNull(getDialog()).getWindow().setNavigationBarColor(navigationBarColor);
            // Light-bar flags are set only on API 26 and above and only for the light theme, which
            // asks for dark bar icons over the light background; the dark theme keeps the default
            // flags.
            if (version >= 26) {

                if (!ThemeColors.isDarkTheme()) {
                    Objects.requireNonNull(getDialog()).getWindow().getDecorView()
                            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog =  getDialog();
        if (dialog != null) {
            // Stretches the dialog window to fill the screen in both directions.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The listener returns true for every key, so the dialog consumes all key events; only
            // the release of the back key dismisses it and notifies the host, so one press
            // triggers this once because the down event is ignored.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        hostListener.onDialogDismissed();
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyWindowColors();
    }

    /**
     * Reads the list from the application singleton at call time; a null list sets no adapter and
     * leaves the RecyclerView empty. recyclerView must already be assigned, as onCreateView does
     * before calling this.
     */
    protected void populateServiceList() {
        ArrayList<ServiceListResponse.Subscriptions> subscriptionsArrayList = CommonApplication.getInstance().getServiceList().getSubscriptions();
        if (subscriptionsArrayList != null) {
            ServiceListAdapter adapter = new ServiceListAdapter(getContext(), subscriptionsArrayList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemSelectedListener);
        }

    }

    public void setItemSelectedListener(ServiceListAdapter.OnItemClickListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener, otherwise attaching fails with a
            // ClassCastException naming the activity; both dismissal paths call hostListener
            // without a null check.
            hostListener = (WidgetServiceListDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement WidgetServiceListDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark theme uses the dark dialog style, any other theme the V2 style; STYLE_NO_TITLE
        // removes the title area.
        int theme = ThemeColors.isDarkTheme() ? StyleResources.ServiceListDialogDark : StyleResources.ServiceListDialogV2;
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layout = ThemeColors.isDarkTheme() ? LayoutIds.widget_dialog_account_selection_dark : LayoutIds.widget_dialog_account_selection;
        // The dark or light layout is chosen by the same theme test as the style in onCreate, and
        // inflated without a parent.
        final View view = inflater.inflate(layout, null);
        recyclerView =  view.findViewById(ResourceIds.recyclerView_service_list);

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        populateServiceList();

        RelativeLayout relativeLayout = view.findViewById(ResourceIds.relative_view_container);
        // Any touch event reaching the outer container dismisses the dialog and notifies the host;
        // returning false leaves the event unconsumed.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                hostListener.onDialogDismissed();
                return false;
            }
        });

        return view;
    }

    /**
     * Implemented by the host activity and called after the dialog is dismissed by the back key or
     * by a container touch.
     */
    public interface WidgetServiceListDialogListener {
        void onDialogDismissed();
    }
}
