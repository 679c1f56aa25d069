package ownership;

import java.util.ArrayList;

/**
 * The countries that issue passports, as read from the intl_passport_countries.json asset.
 */
public class PassportCountries {

    private ArrayList<Country> country;

    public ArrayList<Country> getCountry() {
        return country;
    }

    /** One country: its code and its display name. */
    public static class Country {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
