/*
 * Reads settings from JSON assets bundled with the app and downloads an outage alert text. Each
 * asset loader reads the whole file, parses it with Gson into SettingsResponse, and takes one
 * section from the first entry of its data list. It returns null when any link in that chain is
 * missing or any step throws. Failures go to AnalyticsBase.onSendTrackerException rather than
 * being thrown, so callers must handle a null or empty result.
 */
package app.util;

import android.content.Context;
import android.os.StrictMode;

import com.google.gson.Gson;
import com.torvetor.connect.settings.models.OrderSim;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import tracing.ClickTracer;

public abstract class ConfigLoader extends AnalyticsBase {

	public static ArrayList<SettingsResponse.Addons.AddonGroupDescription> loadAddonGroupDescriptions(Context context) {
		ArrayList<SettingsResponse.Addons.AddonGroupDescription> list = null;
		try {
			String json = null;
			InputStream is = context.getAssets().open("addon_group_descriptions.json");

			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
			SettingsResponse gson = new Gson().fromJson(json, SettingsResponse.class);
			// An empty data list makes get(0) throw, and the catch turns that into a null result;
			// an empty description list also leaves the result null.
			if (gson != null && gson.getData()!=null && gson.getData().get(0) != null
					&& gson.getData().get(0).getAddons() != null && gson.getData().get(0).getAddons().getAddonGroupDescriptions() != null
					&& !gson.getData().get(0).getAddons().getAddonGroupDescriptions().isEmpty()) {
				list = gson.getData().get(0).getAddons().getAddonGroupDescriptions();
			}
		} catch (Exception e) {
			AnalyticsBase.onSendTrackerException(e);
		}
		return list;
	}

	static ArrayList<SettingsResponse.ApigeeOperationHeader> loadApigeeOperationHeaders(Context context) {
		ArrayList<SettingsResponse.ApigeeOperationHeader> list = null;
		try {
			String json = null;
			InputStream is = context.getAssets().open("apigee_operation_headers.json");

			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
			SettingsResponse gson = new Gson().fromJson(json, SettingsResponse.class);
			if (gson != null && gson.getData()!=null && gson.getData().get(0) != null && gson.getData().get(0).getApigeeOperationHeaders() != null) {
				// An empty header list is treated like a missing one, so callers get null instead
				// of an empty list.
				if (gson.getData().get(0).getApigeeOperationHeaders().size() >= 1)
					list = gson.getData().get(0).getApigeeOperationHeaders();
			}
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsBase.onSendTrackerException(e);
		}
		return list;
	}

	public static OrderSim loadOrderSim(Context context) {
		OrderSim orderSim = null;
		try {
			String json = null;
			// Reads the same asset file as loadApigeeOperationHeaders but keeps only its orderSim
			// section.
			InputStream is = context.getAssets().open("apigee_operation_headers.json");

			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
			SettingsResponse gson = new Gson().fromJson(json, SettingsResponse.class);
			if (gson != null && gson.getData()!=null && gson.getData().get(0) != null && gson.getData().get(0).getOrderSim() != null) {
				orderSim = gson.getData().get(0).getOrderSim();
			}
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsBase.onSendTrackerException(e);
		}
		return orderSim;
	}

	public static String fetchOutageAlert() {
		String stringURL;
		StringBuilder builder;
		InputStream is;
		try {
			// RemoteSettings.getOutageAlertServiceURL receives the address written here and
			// returns the address that is actually opened.
			stringURL = RemoteSettings.getOutageAlertServiceURL("https://mobile.example/mobileappcontent/app-content/outagealertservice.json");
			// Replaces the calling thread's StrictMode policy with one that permits everything, so
			// a blocking network read here is not flagged. The new policy stays on that thread
			// after the method returns.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			URL url = new URL(stringURL);
			URLConnection conn = url.openConnection();
			ClickTracer.trackConnection(conn);
			is = ClickTracer.getInputStream(conn);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			builder = new StringBuilder();
			String line = "";

			try {
				// read each line of the response and append the line to build the whole response string
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
			} finally {
				reader.close();
				is.close();
			}

			// readLine drops line terminators, so a multi-line response is joined with no
			// separators before the trim. Any failure above falls through to an empty string.
			return builder.toString().trim();
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsBase.onSendTrackerException(e);
		}
		return "";
	}
}
