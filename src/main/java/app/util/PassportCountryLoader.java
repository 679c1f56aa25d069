/*
 * Loads passport countries from a bundled JSON asset with Gson and turns them into parallel code
 * and name arrays for a picker. Both arrays start with a "Select" entry, so array index i + 1
 * matches list index i. Failures are reported through AnalyticsBase.onSendTrackerException and
 * give null instead of throwing.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ownership.PassportCountries;

public abstract class PassportCountryLoader extends AnalyticsBase {
    public static ArrayList<PassportCountries.Country> loadPassportCountries(Context context) {
        ArrayList<PassportCountries.Country> list = null;
        try {
            String json = null;
            InputStream is = context.getAssets().open("intl_passport_countries.json");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
            PassportCountries gson = new Gson().fromJson(json, PassportCountries.class);
            // An empty country list is treated like a missing one and returns null.
            if (gson != null && gson.getCountry() != null) {
                if (gson.getCountry().size() >= 1)
                    list = gson.getCountry();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsBase.onSendTrackerException(e);
        }
        return list;
    }

    public static String[] getCountryCodes(ArrayList<PassportCountries.Country> list) {
        String[] nameArray = null;
        try {
            List<String> nameList = new ArrayList<>();
            // The placeholder takes index 0. A null list throws in the loop, so the method returns
            // null rather than an array holding only this entry.
            nameList.add("Select");
            for (PassportCountries.Country pik : list) {
                nameList.add(pik.getCode());
            }
            nameArray = new String[nameList.size()];
            nameList.toArray(nameArray);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsBase.onSendTrackerException(e);
        }
        return nameArray;
    }
    public static String[] getCountryNames(ArrayList<PassportCountries.Country> list) {
        String[] nameArray = null;
        try {
            List<String> nameList = new ArrayList<>();
            // Same layout and failure handling as getCountryCodes, with names in place of codes.
            nameList.add("Select");
            for (PassportCountries.Country pik : list) {
                nameList.add(pik.getName());
            }
            nameArray = new String[nameList.size()];
            nameList.toArray(nameArray);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsBase.onSendTrackerException(e);
        }
        return nameArray;
    }
}
