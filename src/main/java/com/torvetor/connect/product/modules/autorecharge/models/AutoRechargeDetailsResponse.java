package com.torvetor.connect.product.modules.autorecharge.models;

/**
 * Reply to the auto recharge details request.
 */
public class AutoRechargeDetailsResponse {
}
