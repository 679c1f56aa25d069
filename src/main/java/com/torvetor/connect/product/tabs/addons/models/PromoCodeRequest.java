package com.torvetor.connect.product.tabs.addons.models;

/**
 * Body that redeems a promo code.
 */
public class PromoCodeRequest {
    private String promoCode;

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
