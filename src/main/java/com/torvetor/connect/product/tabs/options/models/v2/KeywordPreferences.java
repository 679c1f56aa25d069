package com.torvetor.connect.product.tabs.options.models.v2;

import java.util.List;

/**
 * The options search keywords the customer has used, stored in preferences and sent to the
 * keyword tracking service. The list is null until set.
 */
public class KeywordPreferences {
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public String toString() {
        return "KeywordPreferences{" +
                "keywords=" + keywords +
                '}';
    }
}
