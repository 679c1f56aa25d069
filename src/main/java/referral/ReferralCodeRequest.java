package referral;

/**
 * Body that redeems a referral code.
 */
public class ReferralCodeRequest {
    private String referralCode;

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
