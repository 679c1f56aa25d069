/*
 * Static helpers for add-on purchase screens. They append the API key to request URLs, build a
 * plan ID query string, render HTML text, pull a plan name out of terms text, and find or promote
 * an add-on in a list by case-insensitive title.
 */
package app.recharge;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.torvetor.connect.product.tabs.addons.models.AddonsResponse.Addons.AddonsPurchase;

import app.resources.StringResourceIds;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.ListIterator;

public abstract class AddonUtils {
    public static String appendApiKey(Context context, String url) {
        // Uses & when the URL already has a query string, so "a?x=1" becomes "a?x=1&" followed by
        // the key resource.
        if (url.contains("?")) {
            url += "&" + context.getString(StringResourceIds.restfulService_apiKey_app);
        } else
            url += "?" + context.getString(StringResourceIds.restfulService_apiKey_app);
        return url;
    }

    public static Spanned toHtml(String htmlMsg) {
        // The overload that takes flags exists only from Android N; older versions use the
        // one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(htmlMsg, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlMsg);
    }

    public static String extractPlan(String purchaseTitleTnC) {
        String[] array;
        String planValue = "";
        String message = purchaseTitleTnC.startsWith("You are about") ? purchaseTitleTnC.replaceFirst("You are about", "Do you want") : purchaseTitleTnC;
        String[] lines = message.split("\\r?\\n");
        if (lines.length < 1) return planValue;
        for (String line : lines) {
            // Every line that holds a colon and "plan" in any case overwrites planValue, so the
            // last such line wins. For "Plan: 10:30" the result is "10", because only the text
            // between the first two colons is kept.
            if (line.toLowerCase().contains(":") && line.toLowerCase().contains("plan")) {
                array = line.split(":");
                if (array.length >= 2)
                    planValue = array[1].trim();
            }
        }
        return planValue;
    }

    public static boolean containsAddonTitle(ArrayList<AddonsPurchase> descendingAddonList, String newSelectedTitle) {
        for (AddonsPurchase addonsPurchase : descendingAddonList) {
            String originalAddonTitle = addonsPurchase.getTitle();
            // Titles that fail StringUtils.hasValue are skipped.
            if (StringUtils.hasValue(originalAddonTitle) && originalAddonTitle.equalsIgnoreCase(newSelectedTitle))
                return true;
        }
        return false;
    }

    public static String buildPlanIdQuery(String id) {
        // Only the text after the first "?id=" is kept, so "x?id=42" gives "?planID=42"; any other
        // input gives an empty string.
        return (StringUtils.hasValue(id) && id.contains("?id="))
                ? "?planID=" + id.substring(id.indexOf("?id=") + 4)
                : "";
    }

    public static ArrayList<AddonsPurchase> moveAddonToFront(ArrayList<AddonsPurchase> descendingAddonList, String noOfGBEquivalentToFUP) {
        AddonsPurchase interestedAddon = null;
        if (descendingAddonList != null && descendingAddonList.size() >= 1) {
            ListIterator<AddonsPurchase> iter = descendingAddonList.listIterator();

            AddonsPurchase addon;
            while (iter.hasNext()) {
                addon = iter.next();
                String currentTitle = addon.getTitle();

                if (StringUtils.hasValue(currentTitle) && currentTitle.equalsIgnoreCase(noOfGBEquivalentToFUP)) {
                    // Removing through the iterator avoids ConcurrentModificationException; only
                    // the first matching title is moved.
                    iter.remove();
                    interestedAddon = addon;
                    break;
                }
            }
        }
        if (descendingAddonList != null && interestedAddon != null) {
            // The list is changed in place and also returned. A null list comes back as null, and
            // the other items keep their order.
            descendingAddonList.add(0, interestedAddon);
        }

        return descendingAddonList;
    }
}
