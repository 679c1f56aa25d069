/*
 * Declares the EXECUTE and INIT features at version 1 as Play services Feature objects and groups
 * them in one array.
 */
package recaptcha2;

import com.google.android.gms.common.Feature;

public abstract class ApiFeatures {

    public static final Feature executeFeature = new Feature("EXECUTE", 1);
    public static final Feature initFeature = new Feature("INIT", 1);
    public static final Feature[] features = { executeFeature, initFeature };

}
