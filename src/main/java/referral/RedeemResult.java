package referral;

/**
 * Reply to a redeemed referral code; the screen reads only that the redeem went through, so it
 * holds no fields.
 */
public class RedeemResult {
}
