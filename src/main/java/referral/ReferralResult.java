package referral;

/**
 * Reply to the referral info request: the customer's own referral code, which the referral
 * dialogs show and share.
 */
public class ReferralResult {
    private String referralCode;

    public String getReferralCode() {
        return referralCode;
    }
}
