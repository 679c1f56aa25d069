package selranix;

import android.content.Context;
import android.net.Uri;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.settings.models.SettingsResponse;

import com.torvetor.connect.R;

import app.resources.StringResourceIds;
import app.util.StringUtils;

/**
 * Addresses for zero rating: the two probe addresses that decide whether it is needed and
 * available, and any address moved onto the zero-rated domain (the selraNixDn setting).
 */
public class UrlDecorator {

    /**
     * Probe address 1 answers only on a paid connection; probe 2 answers on the zero-rated one.
     */
    public static String buildUrl(Context context, int index) {
        return context.getString(StringResourceIds.restfulService_schema)
                + String.format(context.getString(StringResourceIds.restfulService_server), context.getString(StringResourceIds.restfulService_version))
                + String.format(context.getString(R.string.restfulService_request_selraNix), index);
    }

    /**
     * The address with its host and port replaced by the zero-rated domain; unchanged when no
     * domain is set or the address has no host.
     */
    public static String decorate(Context context, String url) {
        CommonApplication application = CommonApplication.getInstance();
        SettingsResponse.AppSettings settings = application != null ? application.getSettings() : null;
        String domain = settings != null ? settings.getSelraNixDn() : null;
        if (!StringUtils.hasValue(domain) || !StringUtils.hasValue(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getAuthority() == null) {
            return url;
        }
        return uri.buildUpon().encodedAuthority(domain).build().toString();
    }

    public static String decorateUrl(Context context, String url) {
        return decorate(context, url);
    }
}
