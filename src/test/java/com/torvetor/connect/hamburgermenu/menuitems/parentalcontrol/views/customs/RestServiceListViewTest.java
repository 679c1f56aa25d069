/*
 * Checks, under Robolectric, how the parental control service list turns parsed subscriptions into
 * rows and reports a tapped row to its listener. Subscriptions are built from JSON with Gson and
 * added in one call. Each child row is then read by position, and the second row is clicked.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views.customs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.ResourceIds;

/** The parental control list of the family's other services: how each row names its service, and which one a tap picks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class RestServiceListViewTest {

    /**
     * Gson fills only the fields named in the JSON and leaves the others at their defaults, so
     * each case sets just what a row reads.
     */
    private static ServiceListResponse.Subscriptions service(String json) {
        return new Gson().fromJson(json, ServiceListResponse.Subscriptions.class);
    }

    /**
     * The cast means the id must name a TextView inside the given row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheNicknameOverTheGroupedLocalNumberAndReportTheTappedService() {
        RestServiceListView list = new RestServiceListView(RuntimeEnvironment.getApplication());
        ServiceListResponse.Subscriptions kid = service("{\"phoneNumber\":\"61400000002\",\"serviceNickname\":\"Kid\",\"serviceTypeNew\":\"PREPAID\"}");
        ServiceListResponse.Subscriptions unnamed = service("{\"phoneNumber\":\"0400000003\",\"serviceNickname\":\"Not Available\",\"serviceType\":\"postpaid\"}");
        // A one-element array lets the lambda store the selection, since a lambda can capture only
        // effectively final locals.
        ServiceListResponse.Subscriptions[] picked = new ServiceListResponse.Subscriptions[1];
        list.setRestServiceListViewListener(selected -> picked[0] = selected);

        // Rows are expected in list order: child 0 for the first subscription and child 1 for the
        // second.
        list.addSubscriptionRows(new ArrayList<>(Arrays.asList(kid, unnamed)));

        View first = list.getChildAt(0);
        assertEquals("Kid", text(first, ResourceIds.texView_serviceList_name));
        // The stored 61400000002 is asserted to appear with a leading 0 in place of 61, grouped
        // 4-3-3.
        assertEquals("0400 000 002", text(first, ResourceIds.texView_serviceList_subName));
        View second = list.getChildAt(1);
        // With the nickname "Not Available", the number moves into the name line and the sub-name
        // view is hidden.
        assertEquals("0400 000 003", text(second, ResourceIds.texView_serviceList_name));
        assertEquals(View.GONE, second.findViewById(ResourceIds.texView_serviceList_subName).getVisibility());

        second.performClick();
        // assertSame checks that the listener got the very object that was added.
        assertSame(unnamed, picked[0]);
    }
}
