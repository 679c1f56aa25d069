/*
 * Holds a table of int resource ids as public static fields, one per name, listed in name order.
 * Values rise by one through most of the table, but field order and numeric order differ in one
 * place, and several ranges have no field at all. The fields are not final, so any code can
 * reassign them for every reader. None of them is a compile-time constant, which rules them out as
 * switch case labels.
 */
package app.resources;

/**
 * Abstract with only static fields, so it serves as a holder and cannot be instantiated directly.
 */
public abstract class StyleResources {
    /**
     * From here to AppTextViewV2_Label_Dark the 110 fields cover every value from 2131820549 to
     * 2131820658 exactly once. For example, AppButton (2131820552) is AppBaseTheme plus 3, because
     * three fields come before it.
     */
    public static int AppBaseTheme = 2131820549;
    public static int AppBaseTheme_Translucent = 2131820550;
    public static int AppBaseTheme_Translucent_v2 = 2131820551;
    public static int AppButton = 2131820552;
    public static int AppButton_Grey = 2131820553;
    public static int AppButton_Grey_Secondary = 2131820554;
    public static int AppButton_Grey_SecondaryDark = 2131820555;
    public static int AppButton_Secondary = 2131820556;
    public static int AppButton_SecondaryDark = 2131820557;
    public static int AppButton_SecondaryV2 = 2131820558;
    public static int AppCardView = 2131820559;
    public static int AppCardView_OptionsMenu = 2131820560;
    public static int AppCardView_OptionsMenuDetail = 2131820561;
    public static int AppCardView_OptionsMenuDetail_Dark = 2131820562;
    public static int AppCardView_PaymentCentreCC = 2131820563;
    /**
     * The value skips 2131820564 because that number belongs to AppCardView_PaymentCentreCC_Dark,
     * which is listed further down.
     */
    public static int AppCardView_PaymentCentreCCHalf = 2131820565;
    public static int AppCardView_PaymentCentreCCHalf_Dark = 2131820566;
    public static int AppCardView_PaymentCentreCCShadow = 2131820567;
    public static int AppCardView_PaymentCentreCCType = 2131820568;
    /**
     * Out of numeric order: 2131820564 lies between AppCardView_PaymentCentreCC (2131820563) and
     * AppCardView_PaymentCentreCCHalf (2131820565), although this field is listed after
     * AppCardView_PaymentCentreCCType.
     */
    public static int AppCardView_PaymentCentreCC_Dark = 2131820564;
    public static int AppCardView_PaymentCentreTileV2 = 2131820569;
    public static int AppCardView_PaymentCentreTileV2_Dark = 2131820570;
    public static int AppCardViewDark = 2131820571;
    public static int AppCardViewLight = 2131820572;
    public static int AppEditText = 2131820573;
    public static int AppEditText_ChangeSim = 2131820574;
    public static int AppEditText_ChangeSim_Password = 2131820575;
    public static int AppEditText_Decimal = 2131820576;
    public static int AppEditText_ForgotPassword = 2131820577;
    public static int AppEditText_LoginPassword = 2131820578;
    public static int AppEditText_LoginUserId = 2131820579;
    public static int AppEditText_Number = 2131820580;
    public static int AppEditText_OptionsTabSearch = 2131820581;
    public static int AppEditText_Password = 2131820582;
    public static int AppEditText_Password_ChangePassword = 2131820583;
    public static int AppEditText_Porting = 2131820584;
    public static int AppEditText_Profile = 2131820585;
    public static int AppEditText_Profile_AlphaNumeric = 2131820586;
    public static int AppEditText_Profile_Dark = 2131820587;
    public static int AppEditText_Profile_Dark_AlphaNumeric = 2131820588;
    public static int AppEditText_Profile_Dark_Name = 2131820589;
    public static int AppEditText_Profile_Name = 2131820590;
    public static int AppEditText_QuickActions = 2131820591;
    public static int AppEditText_QuickActions_Captcha = 2131820592;
    public static int AppEditText_QuickActionsEmailAddress = 2131820593;
    public static int AppEditText_Referral = 2131820594;
    public static int AppEditText_SavedCard = 2131820595;
    public static int AppEditText_TwoFacAuth = 2131820596;
    public static int AppEditText_Voucher = 2131820597;
    public static int AppEditTextV2 = 2131820598;
    public static int AppEditTextV2_AlphaNumeric = 2131820599;
    public static int AppEditTextV2_AlphaNumeric_Dark = 2131820600;
    public static int AppEditTextV2_AlphaOnly = 2131820601;
    public static int AppEditTextV2_AlphaOnly_Dark = 2131820602;
    public static int AppEditTextV2_OTP = 2131820603;
    public static int AppEditTextV2_OTP_Dark = 2131820604;
    public static int AppImageView = 2131820605;
    public static int AppImageView_PaymentCentreCCAdd = 2131820606;
    public static int AppImageView_PaymentCentreCCAdd_Dark = 2131820607;
    public static int AppImageView_PaymentCentreCCMyCard = 2131820608;
    public static int AppImageView_PaymentCentreCCMyCard_Dark = 2131820609;
    public static int AppImageView_PaymentCentreCCRemove = 2131820610;
    public static int AppImageView_PaymentCentreCCRemove_Dark = 2131820611;
    public static int AppImageView_PaymentCentreCCType = 2131820612;
    public static int AppPickerTheme = 2131820613;
    public static int AppPickerTheme_Dark = 2131820614;
    public static int AppRow = 2131820615;
    public static int AppRow_ListV7 = 2131820616;
    public static int AppRow_ListV7_Dark = 2131820617;
    public static int AppRow_Login = 2131820618;
    public static int AppRow_SavedCard = 2131820619;
    public static int AppRow_UsageSearch = 2131820620;
    public static int AppRow_Voucher = 2131820621;
    public static int AppRowHeader = 2131820622;
    public static int AppRowV2 = 2131820623;
    public static int AppSpinner = 2131820624;
    public static int AppSpinner_Dark = 2131820625;
    public static int AppSpinnerV2 = 2131820626;
    public static int AppSpinnerV2_Dark = 2131820627;
    public static int AppSwitch = 2131820628;
    public static int AppTextView = 2131820629;
    public static int AppTextView_Big = 2131820630;
    public static int AppTextView_ChangePassword = 2131820631;
    public static int AppTextView_ChangeSim = 2131820632;
    public static int AppTextView_HeaderDesc = 2131820633;
    public static int AppTextView_HeaderName = 2131820634;
    public static int AppTextView_HeaderRowLine = 2131820635;
    public static int AppTextView_Login = 2131820636;
    public static int AppTextView_NewHeader = 2131820637;
    public static int AppTextView_NoData = 2131820638;
    public static int AppTextView_OptionsMenu = 2131820639;
    public static int AppTextView_PaymentCentreCCExpiry = 2131820640;
    public static int AppTextView_PaymentCentreCCExpiry_Dark = 2131820641;
    public static int AppTextView_PaymentCentreCCNumber = 2131820642;
    public static int AppTextView_PaymentCentreCCNumber_Dark = 2131820643;
    public static int AppTextView_PaymentCentreCCType = 2131820644;
    public static int AppTextView_PaymentCentreCCType_Dark = 2131820645;
    public static int AppTextView_Porting = 2131820646;
    public static int AppTextView_Profile = 2131820647;
    public static int AppTextView_Profile_EDR = 2131820648;
    public static int AppTextView_QuickActions = 2131820649;
    public static int AppTextView_Referral = 2131820650;
    public static int AppTextView_SavedCard = 2131820651;
    public static int AppTextView_Settings = 2131820652;
    public static int AppTextView_ToastMessage = 2131820653;
    public static int AppTextView_UsageSearch = 2131820654;
    public static int AppTextView_Voucher = 2131820655;
    public static int AppTextViewV2 = 2131820656;
    public static int AppTextViewV2_Label = 2131820657;
    public static int AppTextViewV2_Label_Dark = 2131820658;
    /**
     * Jumps by 157 from AppTextViewV2_Label_Dark (2131820658), so 2131820659 through 2131820814
     * belong to no field here. CustomProgressBar_QuanoVik follows directly at plus 1.
     */
    public static int CustomProgressBar = 2131820815;
    public static int CustomProgressBar_QuanoVik = 2131820816;
    /**
     * Another gap: CustomProgressBar_QuanoVik is 2131820816 and this is 2131820818, so
     * 2131820817 belongs to no field here. Adjacent names do not imply adjacent values.
     */
    public static int DialogAnimation = 2131820818;
    /**
     * 2131820819 and 2131820820 are skipped between DialogAnimation and this field.
     */
    public static int DialogSlideAnim = 2131820821;
    /**
     * 2131820822 is skipped before this one, and LoadingDialog_V2 then follows directly at
     * 2131820824.
     */
    public static int LoadingDialog = 2131820823;
    public static int LoadingDialog_V2 = 2131820824;
    /**
     * Jumps from 2131820824 to 2131820867, leaving 2131820825 through 2131820866 without a field.
     * From here to the end, values again rise by one, ending at 2131820873.
     */
    public static int SearchDialog = 2131820867;
    public static int SearchDialogV2 = 2131820868;
    public static int SearchDialogV3 = 2131820869;
    public static int SearchDialogV4 = 2131820870;
    public static int ServiceListDialog = 2131820871;
    public static int ServiceListDialogDark = 2131820872;
    public static int ServiceListDialogV2 = 2131820873;
}
