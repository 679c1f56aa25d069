/*
 * Checks picking the gift receiver from the device contacts. The READ_CONTACTS permission is
 * granted and AddressBook is registered under the contacts authority before the activity is built,
 * so the dialog fragment tagged "GiftDataContacts" lists its single contact. The test filters the
 * list by number, clears the filter and taps the row. It then expects the receiver field to hold
 * the number in local form.
 */
package com.torvetor.connect.hamburgermenu.menuitems.giftdata.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.AppTestSupport;
import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Gift data with contacts: a device contact's mobile number, found by name or number (also typed with the country
 * code) and picked from the list, becomes the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDataContactsTest {

    /** The device's address book: one contact with a mobile number written in international form. */
    public static class AddressBook extends ContentProvider {
        /**
         * Returning true reports the provider as ready once Robolectric.setupContentProvider
         * creates it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query by URI alone and ignores projection, selection, arguments and sort
         * order. The contacts URI gets one row: id "7", a display name and HAS_PHONE_NUMBER 1. Any
         * other URI gets a single phone number, so any per-contact lookup finds that same number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                contacts.addRow(new Object[]{"7", "Sam Nguyen", 1});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            phones.addRow(new Object[]{"+61 400 000 003"});
            return phones;
        }

        /**
         * The provider is read-only. getType gives no type, and insert, delete and update change
         * nothing, returning null or zero rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksTheReceiverFromContacts() throws Exception {
        SignedIn.as("alex@example.com", "Sunrise#2024", "0400000001");
        // Both the permission and the provider are in place before the activity is built and the
        // contacts frame is clicked, so the dialog's queries reach AddressBook.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        GiftDataActivity activity = Robolectric.buildActivity(GiftDataActivity.class).setup().visible().get();

        activity.findViewById(R.id.frame_giftData_contacts).performClick();
        // The contacts dialog is a fragment added under this tag, and the test waits until the
        // fragment manager holds it.
        SignedIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("GiftDataContacts") != null);
        DialogFragment contacts = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GiftDataContacts");
        AppTestSupport.assertUsable(contacts.getDialog().getWindow().getDecorView());
        RecyclerView list = contacts.getView().findViewById(R.id.recyclerView_service_list);
        // One contact with a phone number gives exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        EditText search = contacts.getView().findViewById(R.id.editText_options_search);
        // "61400000003" is the stored "+61 400 000 003" without the plus sign and spaces, and the
        // row must still match it. "0499" matches neither that form nor the local form, so the
        // list must empty.
        search.setText("61400000003");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("0499");
        assertEquals(0, list.getAdapter().getItemCount());
        search.setText("");
        // Clearing the search brings the row back. measure and a 1000 by 1000 layout make the
        // RecyclerView create its child, so getChildAt(0) returns the row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        SignedIn.waitFor(() -> true);

        // The picked "+61 400 000 003" must arrive as "0400000003": country code 61 replaced by a
        // leading 0 and the spaces dropped.
        assertEquals("0400000003", ((EditText) activity.findViewById(R.id.editText_giftData_mobileNumber)).getText().toString());
    }
}
