package com.torvetor.connect.product.modules.autorecharge.models;

/**
 * Reply to an auto recharge removal; message is shown in the status dialog when present.
 */
public class AutoRechargeRemoveResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
