/*
 * Carries three string values with plain getters, setters and a toString. Each field starts null,
 * and each setter stores whatever it is given.
 */
package app.market.offer;

public class MarketDayOfferResponse {
    private String currentMonthSavings;

    private String edrNumber;

    private String lastMonthSavings;

    public String getCurrentMonthSavings() {
        return currentMonthSavings;
    }

    public String getEdrNumber() {
        return edrNumber;
    }

    public String getLastMonthSavings() {
        return lastMonthSavings;
    }

    public void setCurrentMonthSavings(String currentMonthSavings) {
        this.currentMonthSavings = currentMonthSavings;
    }

    public void setEdrNumber(String edrNumber) {
        this.edrNumber = edrNumber;
    }

    public void setLastMonthSavings(String lastMonthSavings) {
        this.lastMonthSavings = lastMonthSavings;
    }

    @Override
    public String toString() {
        // Prints edrNumber first, unlike the declaration order. An unset field shows as 'null' in
        // quotes, because concatenation turns null into that text.
        return "MarketDayOfferResponse{" +
                "edrNumber='" + edrNumber + '\'' +
                ", lastMonthSavings='" + lastMonthSavings + '\'' +
                ", currentMonthSavings='" + currentMonthSavings + '\'' +
                '}';
    }
}
