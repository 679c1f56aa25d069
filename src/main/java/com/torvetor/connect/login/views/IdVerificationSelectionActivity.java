/*
 * Lets the user pick an ID type and then opens the input screen for it. onCreate fills in the
 * header and turns a REPLACE_DVS_LINK placeholder in the description into a tappable link. It may
 * narrow the ID type list using a colon-separated flag string, then binds that list to a hint
 * spinner. Choosing an entry stores its type in a fresh Identification and enables Continue, which
 * passes that object as a parcel extra to IdVerificationInputActivity.
 */
package com.torvetor.connect.login.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvetor.connect.login.models.Identification;

import app.forgot.LocalizedStrings;
import app.resources.ArrayIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

import java.util.ArrayList;

public class IdVerificationSelectionActivity extends IdVerificationControllerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ThemeColors.isDarkTheme() ? LayoutIds.activity_id_verification_selection_dark : LayoutIds.activity_id_verification_selection);
        screenName = this.getClass().getSimpleName();

        setHeaderTitle(LocalizedStrings.getPageTitle(getString(StringResourceIds.idVerification_titlePage)), true);

        String dsvTitle = LocalizedStrings.getHeaderDvs(getString(StringResourceIds.idVerification_headerDVS));
        String dsvDesc = LocalizedStrings.getDescDvs(getString(StringResourceIds.idVerification_descDVS));
        String linkUrl = LocalizedStrings.getDescDvsLink(getString(StringResourceIds.idVerification_descDVSLink));
        String linkText = LocalizedStrings.getDescDvsLinkText(getString(StringResourceIds.idVerification_descDVSLinkText));

        TextView textView_header_name = findViewById(ResourceIds.textView_layer_header_name);
        TextView textView_header_desc = findViewById(ResourceIds.textView_layer_header_desc);

        textView_header_name.setText(dsvTitle);
        // The plain description is set first and is kept when it has no placeholder.
        textView_header_desc.setText(dsvDesc);

        if(dsvDesc.contains("REPLACE_DVS_LINK")){
            // Line breaks become br tags because HTML parsing folds raw newlines into spaces.
            String descDSV = dsvDesc.replace("REPLACE_DVS_LINK", "<a href='" + linkUrl + "'>" + linkText + "</a>").replaceAll("(\r\n|\n)", "<br/>");

            CharSequence spanned = StringUtils.fromHtml(descDSV);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
            URLSpan[] urlSpans = stringBuilder.getSpans(0, spanned.length(), URLSpan.class);

            for (URLSpan urlSpan : urlSpans) {
                // Passes an empty tag and code, unlike the licence links on the input screen.
                makeSpanClickable(stringBuilder, urlSpan, "", "");
            }
            textView_header_desc.setText(stringBuilder);
            textView_header_desc.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A local object captured by both the Continue lambda and the spinner listener, so the
        // type chosen is the one sent.
        Identification identification = new Identification();

        Button continueButton = findViewById(ResourceIds.action_continue);
        continueButton.setText(LocalizedStrings.getContinueLabel(getString(StringResourceIds.action_continue)));
        continueButton.setOnClickListener(view -> {
            onContinueClicked(this, identification, view);
        });
        // Disabled until a real entry is chosen; the listener below only ever enables it.
        setButtonClickable(continueButton, false);

        String[] idTypeList = getResources().getStringArray(ArrayIds.idVerification_idTypes);
        // Prefixing 1: keeps the first array entry, so the configured flags line up from index 1.
        // For flags 1:0:1 over a four-entry array, the string becomes 1:1:0:1 and entries 0, 1 and
        // 3 stay. Filtering runs only when some flag is 0 and the flag count matches the array
        // length; otherwise the full list is used.
        String requiresStr = "1:"+LocalizedStrings.getRequiresIds(getString(StringResourceIds.idVerification_requiresIDs));
        if(StringUtils.hasValue(requiresStr) && requiresStr.contains("0") && requiresStr.contains(":")){
            String[] requiresIDConfig = requiresStr.split(":");
            ArrayList<String> idsEnabled = new ArrayList<>();
            if(idTypeList.length == requiresIDConfig.length){
                //assumes that order of ID types are the same
                for (int i = 0; i < requiresIDConfig.length; i++) {
                    if("1".equalsIgnoreCase(requiresIDConfig[i])){
                        idsEnabled.add(idTypeList[i]);
                    }
                }
                if(!idsEnabled.isEmpty()){
                    idTypeList =  idsEnabled.toArray(new String[0]);
                }
            }
        }

        HintSpinnerAdapter hintSpinnerAdapter = new HintSpinnerAdapter(this, ThemeColors.isDarkTheme() ? LayoutIds.layer_content_spinner_item_v2_dark : LayoutIds.layer_content_spinner_item_v2, ResourceIds.textView_spinner_value, idTypeList, getString(StringResourceIds.idVerification_spinner_title));
        hintSpinnerAdapter.setDropDownViewResource(LayoutIds.layer_content_spinner_item);

        Spinner idTypeSpinner = findViewById(ResourceIds.spinner_idVerification_idType);
        idTypeSpinner.setAdapter(hintSpinnerAdapter);
        // Captures the possibly filtered list, so spinner positions index the same array that the
        // adapter shows.
        String[] finalIdTypeList = idTypeList;
        idTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                ClickTracer.beginItemSelectedTrace(view, position);
                try {
                    // Position 0 is ignored, so it never sets a type or enables Continue.
                    if (position >= 1) {
                        String idType = finalIdTypeList[position];
                        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_selected_idType) + "_" + idType);
                        identification.setIdType(idType);
                        setButtonClickable(continueButton, true);
                        setSpinnerSelectedItemTextColor(view);
                    }
                }
                finally {
                    ClickTracer.endItemSelectedTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_nothingSelected_idType));
            }
        });
    }

    private static void onContinueClicked(IdVerificationSelectionActivity idVerificationSelectionActivity, Identification identification, View view) {
        ClickTracer.beginTrace(view);
        try {
            idVerificationSelectionActivity.proceedToInput(identification, view);
        }
        finally {
            ClickTracer.endTrace();
        }
    }

    /**
     * Uses startActivity rather than a result launcher, so nothing returns here from the input
     * screen.
     */
    private void proceedToInput(Identification identification, View view) {
        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_idVerification), getString(StringResourceIds.analytics_idVerification_clicked_continueSelection));
        Intent intent = new Intent(context, IdVerificationInputActivity.class);
        intent.putExtra(getString(StringResourceIds.idVerification_key_identification), identification);
        startActivity(intent);
    }
}
