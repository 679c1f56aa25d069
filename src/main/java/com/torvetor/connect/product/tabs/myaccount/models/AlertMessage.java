/*
 * Holds an alert's text as five independent strings: a title, a body, a link tied to the body, and
 * two call-to-action labels. It has plain accessors and a debug string.
 */
package com.torvetor.connect.product.tabs.myaccount.models;

public class AlertMessage {
    private String body;
    private String bodyLink;
    private String ctaPrimary;
    private String ctaSecondary;
    private String title;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBodyLink() {
        return bodyLink;
    }

    public void setBodyLink(String bodyLink) {
        this.bodyLink = bodyLink;
    }

    public String getCtaPrimary() {
        return ctaPrimary;
    }

    public void setCtaPrimary(String ctaPrimary) {
        this.ctaPrimary = ctaPrimary;
    }

    public String getCtaSecondary() {
        return ctaSecondary;
    }

    public void setCtaSecondary(String ctaSecondary) {
        this.ctaSecondary = ctaSecondary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * toString labels the output "Alert" rather than the class name and puts title first. A field
     * that was never set prints as null inside quotes, so it cannot be told apart from a literal
     * "null" string.
     */
    @Override
    public String toString() {
        return "Alert{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", bodyLink='" + bodyLink + '\'' +
                ", ctaPrimary='" + ctaPrimary + '\'' +
                ", ctaSecondary='" + ctaSecondary + '\'' +
                '}';
    }
}
