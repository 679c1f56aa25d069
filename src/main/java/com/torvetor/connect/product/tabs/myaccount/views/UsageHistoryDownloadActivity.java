package com.torvetor.connect.product.tabs.myaccount.views;

import app.theme.ThemeColors;
import app.plan2.TitleUtils;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.util.DateUtils;
import app.util.PhoneUtils;
import app.util.StringUtils;
import service.requests.RequestService;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.models.UsageSummary;

import app.api.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * UsageHistoryDownloadActivity:
 * Provide a list of usage options for the user to download a usage history file into their device.
 */

public class UsageHistoryDownloadActivity extends HamburgerMenuActivity implements View.OnClickListener {

    //UI variables
    private LinearLayout rootLayout, checkboxContainer;

    private Button downloadButton;

    //General variables
    private String startDate = "", endDate = "", startDateFileName = "", endDateFileName = "", displayDate = "";

    /**
     * Parallel lists filled together in showUsages: the checkbox at index i belongs to the usage
     * group at index i, and onDownload relies on that pairing to pick the checked groups.
     */
    private ArrayList checkBoxes, usages;

    private boolean isPermissionRequested = false;

    /**
     * Shared by every PDF this screen builds; sizes step down from 20 for the title to 14 for
     * table cells.
     */
    private static final Font titleFont = new Font(Font.FontFamily.TIMES_ROMAN, 20, Font.BOLD);

    private static final Font headerFont = new Font(Font.FontFamily.TIMES_ROMAN, 18, Font.BOLD);

    private static final Font sectionFont = new Font(Font.FontFamily.TIMES_ROMAN, 16, Font.BOLD);

    private static final Font tableHeaderFont = new Font(Font.FontFamily.TIMES_ROMAN, 14, Font.BOLD);

    private static final Font cellFont = new Font(Font.FontFamily.TIMES_ROMAN, 14);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pick layout based on theme
        int layoutId = ThemeColors.isDarkTheme()
                ? LayoutIds.activity_usage_history_download_dark
                : LayoutIds.activity_usage_history_download;

        setContentView(layoutId);

        //Initialize variables
        BaseActivity.screenName = this.getClass().getSimpleName();

        View layer_header = findViewById(ResourceIds.include_header_actionMenu);
        ImageView imageView_back = layer_header.findViewById(ResourceIds.imageView_header_back);
        TextView textView_title = layer_header.findViewById(ResourceIds.textView_header_title);
        TextView textView_description = findViewById(ResourceIds.textView_layer_header_desc);

        //Set title/description
        textView_title.setText(TitleUtils.onGetTitle(getString(StringResourceIds.usageHistoryDownload_title)));
        textView_description.setText(TitleUtils.onGetDescription(getString(StringResourceIds.usageHistoryDownload_description)));

        //Set action listeners
        imageView_back.setOnClickListener(this);

        //Linear Layout
        rootLayout = findViewById(ResourceIds.linear_usageHistoryDownload_root);
        this.checkboxContainer = findViewById(ResourceIds.linear_usageHistoryDownload_checkboxes);

        //Button
        this.downloadButton = findViewById(ResourceIds.action_download);
        // Goes through the static onDownloadClick so ClickTracer wraps the handler.
        this.downloadButton.setOnClickListener(v -> onDownloadClick(UsageHistoryDownloadActivity.this, v));

        // Without extras all five date strings stay empty: the request is sent with empty dates,
        // the file name falls back to "UsageSummary-" and the sub-title has no text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            //Get the date range
            startDate = extras.getString(getString(StringResourceIds.key_search_start_date), "");
            endDate = extras.getString(getString(StringResourceIds.key_search_end_date), "");
            startDateFileName = extras.getString(getString(StringResourceIds.key_search_start_date_fileName), "");
            endDateFileName = extras.getString(getString(StringResourceIds.key_search_end_date_fileName), "");
            displayDate = extras.getString(getString(StringResourceIds.key_search_display_date), "");
        }

        //If dark theme, then update UI accordingly
        if (ThemeColors.isDarkTheme()) {
            layer_header.setBackgroundColor(ThemeColors.getPrimaryBackground(context));
        }

        applyPrimaryHeaderStyle();

        // Runs last, after every view the response handlers use has been looked up.
        fetchUsage();
    }

    // Appends the given number of blank lines to the paragraph
    private void addSpacing(Paragraph paragraph, int count) {
        // Each pass adds a paragraph holding one space, i.e. one blank line; a count of 2 leaves
        // two blank lines.
        for (int i = 0; i < count; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    // -------------- HELPER: ADD TABLE CELL --------------
    private void addCell(PdfPTable table, String text) {

        // Create a new cell for the table
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, cellFont);
        paragraph.setAlignment(Element.ALIGN_CENTER);

        cell.addElement(paragraph);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);

        table.addCell(cell);
    }

    // -------------- HELPER: ADD TABLE HEADER CELL --------------
    private void addHeaderCell(PdfPTable table, String text) {

        // Create a new cell for the table header
        PdfPCell cell = new PdfPCell();
        Paragraph paragraph = new Paragraph(text, tableHeaderFont);
        paragraph.setAlignment(Element.ALIGN_CENTER);

        cell.addElement(paragraph);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);

        table.addCell(cell);
    }

    /**
     * <p>
     * fetchUsage:
     * Request usage information from the server.
     * </p>
     */
    private void fetchUsage() {
        requestUsage(startDate, endDate);
    }

    // -------------- Helper: Build PDF table based on group -------------
    private PdfPTable buildUsageTable(UsageSummary.UsageGroup group) {

        // Stays null only if an exception is thrown; otherwise the result is at least a
        // three-column table with no cells, used when the group name contains none of the known
        // words.
        PdfPTable table = null;

        // The checks run on the lower-cased name in this order, so a name containing both "voice"
        // and "data" gets the voice layout; a null name throws and the method returns null.
        try {
            //Get lower case of name
            String temp = group.getName().toLowerCase();

            // Get the group values
            List<UsageSummary.UsageValue> groupValues = group.getValues();

            // Default table when the group type is not recognised
            table = new PdfPTable(3);

            // voice check
            if (temp.contains("voice")) {

                // The header count must equal the column count given to PdfPTable, and every row
                // below adds exactly that many cells, so cells stay in their columns.
                String[] columns = {"Date", "Charged Time", "Caller", "Charged Units"};
                table = new PdfPTable(4);

                // column headers
                for (String column : columns) {
                    addHeaderCell(table, column);
                }

                //Repeat header across pages
                table.setHeaderRows(1);

                // -------- Voice data --------
                for (UsageSummary.UsageValue usageValue : groupValues) {
                    String receiver = usageValue.getReceiver();

                    if (StringUtils.hasValue(receiver)) {
                        // Double quotes are stripped from the number; a null or empty receiver is
                        // passed through unchanged.
                        receiver = receiver.replaceAll("\"", "");
                    }

                    // Date and time come from the same charge timestamp, formatted in Sydney time
                    // with two format strings; dots are removed, and the date is upper-cased when
                    // it is added.
                    String chargedDate = StringUtils.removeDots(DateUtils.formatTimestampSydney(usageValue.getChargeDate(), getString(StringResourceIds.format_usageHistory_date)));
                    String chargedTime = StringUtils.removeDots(DateUtils.formatTimestampSydney(usageValue.getChargeDate(), getString(StringResourceIds.format_usageHistory_time)));

                    //Add cells
                    addCell(table, chargedDate.toUpperCase());
                    addCell(table, chargedTime);
                    addCell(table, receiver);
                    addCell(table, usageValue.getQuantity());
                }

            } else if (temp.contains("data")) {

                // Data rows have no caller column.
                String[] columns = {"Date", "Charged Time", "Charged Units"};
                table = new PdfPTable(3);

                // column headers
                for (String column : columns) {
                    addHeaderCell(table, column);
                }

                //Repeat header across pages
                table.setHeaderRows(1);

                // -------- Data --------
                for (UsageSummary.UsageValue usageValue : groupValues) {
                    String chargedDate = StringUtils.removeDots(DateUtils.formatTimestampSydney(usageValue.getChargeDate(), getString(StringResourceIds.format_usageHistory_date)));
                    String chargedTime = StringUtils.removeDots(DateUtils.formatTimestampSydney(usageValue.getChargeDate(), getString(StringResourceIds.format_usageHistory_time)));

                    //Add cells
                    addCell(table, chargedDate.toUpperCase());
                    addCell(table, chargedTime);
                    addCell(table, usageValue.getQuantity());
                }

            } else if (temp.contains("sms") || temp.contains("mms")) {

                // SMS and MMS share one layout, with no units column.
                String[] columns = {"Date", "Charged Time", "Caller"};
                table = new PdfPTable(3);

                // column headers
                for (String column : columns) {
                    addHeaderCell(table, column);
                }

                //Repeat header across pages
                table.setHeaderRows(1);

                // -------- Data --------
                for (UsageSummary.UsageValue usageValue : groupValues) {
                    String receiver = usageValue.getReceiver();

                    if (StringUtils.hasValue(receiver)) {
                        receiver = receiver.replaceAll("\"", "");
                    }

                    String chargedDate = StringUtils.removeDots(DateUtils.formatTimestampSydney(usageValue.getChargeDate(), getString(StringResourceIds.format_usageHistory_date)));
                    String chargedTime = StringUtils.removeDots(DateUtils.formatTimestampSydney(usageValue.getChargeDate(), getString(StringResourceIds.format_usageHistory_time)));

                    //Add cells
                    addCell(table, chargedDate.toUpperCase());
                    addCell(table, chargedTime);
                    addCell(table, receiver);
                }
            }

        } catch (Exception ex) {
            // Any failure yields null; generatePdf then skips the table but keeps the section
            // title it already added.
            ex.printStackTrace();
            // Unexpected
            return null;
        }
        return table;
    }

    // ---------------------- Load logo image -------------------------
    private Image loadLogoImage(int imgSource) {
        //Variables
        Image imgLogo = null;

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgSource);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect; the bytes are read back by
            // iText as an image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            // Stays null when the image cannot be built, and the header is then written without a
            // logo.
            imgLogo = Image.getInstance(byteArray);

        } catch (BadElementException | IOException ex) {
            ex.printStackTrace();
            // Unexpected
        }
        return imgLogo;
    }

    // ---------------------- Build PDF file name -------------------------
    private String buildPdfFileName() {

        //Variables
        String fileName = "";
        // These locals shadow the startDate and endDate fields, so the name is built from the
        // file-name date extras, not from the dates sent in the request.
        String startDate = startDateFileName;
        String endDate = endDateFileName;

        //Get the phone number
        if (CommonActivity.selectedSubscription != null &&
                StringUtils.hasValue(CommonActivity.selectedSubscription.getPhoneNumber()) &&
                StringUtils.hasValue(startDate) &&
                StringUtils.hasValue(endDate)) {

            String phoneNumber = PhoneUtils.normalizeToInternational(CommonActivity.selectedSubscription.getPhoneNumber(), false);

            // Phone number in international form, then both dates upper-cased; for example "01jan"
            // and "31jan" end the name with "-01JAN-31JAN".
            fileName = phoneNumber + "-" +
                    startDate.toUpperCase() +
                    "-" +
                    endDate.toUpperCase();
        }

        //If data is missing
        if (!StringUtils.hasValue(fileName)) {
            // Fallback when the subscription, its phone number or either file-name date is
            // missing; it keeps a trailing dash because generatePdf adds another before the
            // timestamp.
            fileName = "UsageSummary" + "-";
        }

        return fileName;
    }

    // ---------------------- Build customer info in required format -------------------------
    private String buildCustomerInfo() {

        //Variables
        String customerInfo = "";

        //Get the phone number
        if (CommonActivity.selectedSubscription != null) {

            String phoneNumber = CommonActivity.selectedSubscription.getPhoneNumber();
            String serviceName = CommonActivity.selectedSubscription.getServiceNickname();

            if (StringUtils.hasValue(phoneNumber)) {
                customerInfo += PhoneUtils.normalizeToLocal(phoneNumber, false);
            }

            // The nickname goes on a second line unless it matches the "not available" message,
            // ignoring case.
            if (StringUtils.hasValue(serviceName) && !serviceName.equalsIgnoreCase(getString(StringResourceIds.message_notAvailable))) {
                customerInfo += "\n" + serviceName;
            }
        }

        // Empty when there is no subscription; the header then carries only the logo.
        return customerInfo;
    }

    // ---------------------------- Generate PDF with groups -------------------------------
    private void generatePdf(List usageGroups) {

        //Exception handling
        try {

            // Nothing to build
            if (usageGroups.isEmpty()) {
                // No file is created and no viewer opens; a null list throws and is caught below.
                return;
            }

            //Get directory information
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Saved in the public Downloads folder as prefix, dash, timestamp and ".pdf"; with the
            // fallback prefix this gives "UsageSummary--" followed by the timestamp, since the
            // prefix already ends in a dash.
            File file = new File(directory, buildPdfFileName() + "-" + DateUtils.formatCurrentDate(getString(StringResourceIds.format_usageHistory_fileName_timeStamp)) + ".pdf");

            //Initialize document and output stream
            Document document = new Document();
            // The output file is created here; a FileNotFoundException, for example from an
            // unwritable Downloads folder, is caught below and nothing is opened.
            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
            // Content order after opening: header with logo and customer info, main title,
            // date-range sub-title, then one section per selected group in list order.
            document.open();

            // -------- Header --------
            String customerInfo = buildCustomerInfo();
            PdfPTable headerTable = buildHeaderTable(customerInfo);

            if (headerTable != null) {

                //Create paragraph for header table
                Paragraph paragraph = new Paragraph();
                paragraph.add(headerTable);

                //Add and space header table
                addSpacing(paragraph, 1);

                //Add to document
                document.add(paragraph);
            }

            // -------- Main title --------
            PdfPTable mainTitleTable = buildTitleTable("Usage History", titleFont);

            if (mainTitleTable != null) {

                //Create paragraph for title table
                Paragraph paragraph = new Paragraph();
                paragraph.add(mainTitleTable);

                //Add and space title table
                addSpacing(paragraph, 1);

                //Add to document
                document.add(paragraph);
            }

            // -------- Sub-title (display date) --------
            PdfPTable subTitleTable = buildTitleTable(displayDate, headerFont);

            if (subTitleTable != null) {

                //Create paragraph for sub-title table
                Paragraph paragraph = new Paragraph();
                paragraph.add(subTitleTable);

                //Add and space sub-title table
                addSpacing(paragraph, 2);

                //Add to document
                document.add(paragraph);
            }

            // For each checked usage group, build a section
            for (Object group : usageGroups) {

                // Every element must be a UsageGroup. Null, unnamed or empty groups are skipped
                // without a title, so a PDF can hold only the header and titles.
                UsageSummary.UsageGroup usageGroup = (UsageSummary.UsageGroup) group;

                // Validate group and data
                if (usageGroup == null || !StringUtils.hasValue(usageGroup.getName()) || usageGroup.getValues() == null || usageGroup.getValues().isEmpty()) {
                    continue;
                }

                //Create table with the section title
                PdfPTable sectionTitleTable = buildTitleTable(usageGroup.getName(), sectionFont);

                if (sectionTitleTable != null) {

                    //Create paragraph for section title table
                    Paragraph paragraph = new Paragraph();
                    paragraph.add(sectionTitleTable);

                    //Add and space section title table
                    addSpacing(paragraph, 1);

                    //Add to document
                    document.add(paragraph);
                }

                // Create the usage table for the group
                PdfPTable table = buildUsageTable(usageGroup);

                if (table != null) {

                    //Create paragraph for usage table
                    Paragraph paragraph = new Paragraph();
                    paragraph.add(table);

                    //Add and space usage table
                    addSpacing(paragraph, 2);

                    //Add to document
                    document.add(paragraph);
                }
            }

            // Close document to write data to file
            document.close();
            // iText finishes writing the PDF when the document is closed, so both closes must
            // happen before the file is handed to a viewer.
            writer.close();

            // Ensure file exists before launching the PDF viewer
            if (file.exists()) {
                // Only a file that was actually written is opened.
                this.openPdf(file);
            }

        } catch (DocumentException | FileNotFoundException ex) {
            ex.printStackTrace();
            // Unexpected

        } catch (Exception ex) {
            ex.printStackTrace();
            // Unexpected
        }
    }

    // ---------------------------- Input group services-------------------------------
    private void showUsages(UsageSummary usageSummary) {

        //Exception handling
        try {

            //Get all usages
            List usages = usageSummary.getUsages();

            //Variables
            this.usages = new ArrayList<>();
            // Both lists are rebuilt here, one checkbox row per usage group in the order the
            // server sent them; every element must be a UsageGroup or the cast throws.
            this.checkBoxes = new ArrayList<>();

            //Iterate through all usages
            for (Object object : usages) {

                //Set layer
                View view = View.inflate(this, LayoutIds.layer_usage_history_download_checkbox, null);

                //Initialize UI instances
                final CheckBox checkBox = view.findViewById(ResourceIds.checkBox_usageHistoryDownload);

                //Initialize data instances
                UsageSummary.UsageGroup usageValue = (UsageSummary.UsageGroup) object;

                //Update UI
                checkBox.setText(usageValue.getName());
                // Goes through the static onCheckBoxClick so ClickTracer wraps the handler.
                checkBox.setOnClickListener(v -> onCheckBoxClick(UsageHistoryDownloadActivity.this, checkBox, v));

                // If dark theme, then display accordingly
                if (ThemeColors.isDarkTheme()) {
                    view.setBackgroundColor(ContextCompat.getColor(context, ColorIds.dark_bg_card));
                    updateCheckBoxState(checkBox, view);
                }

                //Add checkbox to an array list
                this.checkBoxes.add(checkBox);

                //Add to layout
                this.checkboxContainer.addView(view);

                //Add to the usages
                this.usages.add(usageValue);
            }

            //Unhide root
            rootLayout.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            // A failure part-way leaves the root hidden and the lists holding only the groups
            // added so far.
            ex.printStackTrace();
            // Unexpected
        }
    }

    // Returns true if any CheckBox is checked
    private boolean anyChecked() {

        // Only reached from checkbox clicks, which exist only after showUsages has filled this
        // list.
        for (Object object : checkBoxes) {

            final CheckBox checkBox = (CheckBox) object;
            if (checkBox.isChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * end() sits in finally so every begin() is matched even if the handler throws.
     */
    private static void onCheckBoxClick(UsageHistoryDownloadActivity activity, CheckBox checkBox, View v) {
        tracing.ClickTracer.begin(v);
        try {
            activity.updateCheckBoxState(checkBox, v);
        } finally {
            tracing.ClickTracer.end();
        }
    }

    // Updates checkbox UI color
    private void updateCheckBoxState(CheckBox checkBox, View view) {
        if (checkBox.isChecked()) {
            checkBox.setTextColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            checkBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.app_primary_normal)));
        } else {
            // Unchecked text and tint follow the theme: white on dark, light grey otherwise.
            checkBox.setTextColor(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.checkbox_grey_light));
            checkBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.checkbox_grey_light)));
        }

        // Enable download button if at least one is checked
        setDownloadEnabled(anyChecked());
    }

    private static void onDownloadClick(UsageHistoryDownloadActivity activity, View v) {
        tracing.ClickTracer.begin(v);
        try {
            activity.onDownload(v);
        } finally {
            tracing.ClickTracer.end();
        }
    }

    /**
     * The analytics event is logged on every tap, before any check. Nothing happens until a valid
     * response has filled usages.
     */
    private void onDownload(View view) {

        //Analytics
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_usageHistory), getString(StringResourceIds.analytics_action_usageHistory_popup_permission_displayed));

        //If there is data and usages are set
        if (this.usages != null && !this.usages.isEmpty()) {

            //Initialize variables
            List usagesDownloaded = new ArrayList();
            UsageSummary.UsageGroup usageValue;

            //Get the checked usages to be added to the pdf
            for (int i = 0; i < checkBoxes.size(); i++) {

                //If checked
                if (((CheckBox) checkBoxes.get(i)).isChecked()) {

                    //Add to the list of pdf value to be downloaded
                    usageValue = (UsageSummary.UsageGroup) this.usages.get(i);

                    // Index i is valid in usages as well, because showUsages adds to both lists in
                    // step.
                    usagesDownloaded.add(usageValue);
                }
            }

            //Generate the PDF
            generatePdf(usagesDownloaded);
        }
    }

    /**
     * <p>
     * Request usage from the server.
     * <p>
     */
    private void requestUsage(String startDate, String endDate) {

        //Display progress dialog
        showLoadingDialog();

        //Initialize request
        RequestService requestService = new RequestService(context, CommonApplication.getInstance(), this);

        //Get URL for the usage summary
        if (CommonActivity.selectedSubscription != null) {

            //Initialize variables
            String usageDetailsURL = CommonActivity.selectedSubscription.getUsageDetailsURL();

            //Request usage details
            requestService.requestDownloadUsage(usageDetailsURL, startDate, endDate);
        } else {
            //Dismiss progress dialog
            dismissLoadingDialog();
        }
    }

    // ---------------------------- Opens the PDF file from the device -------------------------------
    private void openPdf(File file) {
        // The authority must match a FileProvider declared for this app, and the file must lie
        // under a path that provider exposes; getUriForFile throws otherwise and the exception is
        // only logged.
        try {

            //FileProvider generates a content:// URI for the file to be viewed.
            Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), "com.torvetor.connect.fileprovider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The read grant lets the app picked in the chooser open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            //Let the user choose the app that opens the PDF
            startActivityIfNeeded(Intent.createChooser(intent, "Open in..."), 201);

        } catch (Exception ex) {
            ex.printStackTrace();
            // Unexpected
        }
    }

    // ------------------- Enable/disable download button -------------------------------
    private void setDownloadEnabled(boolean isEnabled) {

        //Button clickable and enable state
        this.downloadButton.setClickable(isEnabled);
        this.downloadButton.setEnabled(isEnabled);
    }

    /**
     * onPositiveClick: Dialog positive selected. (part of DialogClickListener interface)
     */
    @Override
    public void onPositiveClick(DialogFragment dialog) {

        //Variable instances
        String tag;

        if (dialog != null) {
            //Dismiss the dialog if valid
            dialog.dismiss();

            //Get the tag of the dialog pressed
            tag = dialog.getTag();

            //Check if string is valid
            if (StringUtils.hasValue(tag)) {

                // Only the permission-denied dialog has an action here; dialogs with other tags
                // are just dismissed.
                if (tag.equalsIgnoreCase(getString(StringResourceIds.usageHistoryDownload_tag_permissionDenied))) {

                    //Now that the permission request is complete, reset the variable to false
                    this.isPermissionRequested = false;

                    //Analytics
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_usageHistory), getString(StringResourceIds.analytics_action_usageHistory_popup_permission_settings));

                    //To prompt the user to open the settings screen, use an intent with the ACTION_APPLICATION_DETAILS_SETTINGS action
                    //and the package name as the URI data

                    //Exception handling
                    try {

                        // Opens this app's details page in system settings, then closes this
                        // screen.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        final Uri uri = Uri.fromParts("package", getPackageName(), null);

                        //Set intent flags and changes
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        //Open up page
                        this.startActivity(intent);

                        finish();

                    } catch (Exception ex) {
                        ex.printStackTrace();

                        logException(ex);
                    }
                }
            }
        }

        //Dismiss the current dialog if valid
        if (alertDoubleDialogFragment != null) {
            // Runs even when dialog is null.
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * A null model or a model of another type is ignored: the spinner goes away but no usage
     * groups are shown.
     */
    @Override
    public void onResponse(ApiResponse apiResponse) {

        //Dismiss progress dialog
        dismissLoadingDialog();

        //We can receive the response model if it is valid
        if (apiResponse != null && apiResponse.getResponseModel() != null && apiResponse.getResponseModel() instanceof UsageSummary) {

            final UsageSummary usageSummary = (UsageSummary) apiResponse.getResponseModel();

            boolean isValid = (usageSummary != null && usageSummary.getUsages() != null && !usageSummary.getUsages().isEmpty());
            if (isValid) {

                //Show usage groups to the user
                showUsages(usageSummary);

            } else {
                // Result code 2001 marks, for the calling screen, a date range with no usage
                // groups.
                setResult(2001);

                //Return to the previous screen
                this.finish();
            }
        }
    }

    /**
     * apiResponse must not be null. With an empty body the screen stays open with nothing loaded;
     * otherwise the message is returned under key_dialog_message with RESULT_CANCELED.
     */
    @Override
    public void onError(ApiResponse apiResponse) {

        //Dismiss progress dialog
        this.dismissLoadingDialog();

        //If the error message is valid
        String error = apiResponse.getBody();
        if (StringUtils.hasValue(error)) {

            //Create intent
            Intent intent = new Intent();
            intent.putExtra(getString(StringResourceIds.key_dialog_message), error);

            //Set the result code and return
            this.setResult(RESULT_CANCELED, intent);
            this.finish();
        }
    }

    /**
     * <p>
     * buildHeaderTable:
     * Build a table with the logo image and the given message.
     * </p>
     */
    public PdfPTable buildHeaderTable(String message) {

        //Create the table
        PdfPTable table = new PdfPTable(2);

        //Exception handling
        try {

            //Set properties of the table
            table.setWidthPercentage(100);
            // Two columns in a 1:2 ratio: across the full page width the logo takes one third and
            // the customer text two thirds.
            table.setWidths(new int[]{1, 2});

            //Insert into the header
            Image image = loadLogoImage(DrawableIds.ic_logo_edm);
            if (image != null) {

                //Set properties of table
                PdfPCell cell = new PdfPCell(image, true);
                // The cell was built to fit the logo to its size; border 0 hides the cell frame.
                cell.setBorder(0);

                table.addCell(cell);
            }

            if (StringUtils.hasValue(message)) {
                //Set properties of table
                PdfPCell cell = new PdfPCell();
                Paragraph paragraph = new Paragraph(message, headerFont);
                paragraph.setAlignment(Element.ALIGN_RIGHT);

                cell.addElement(paragraph);
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                cell.setBorder(0);

                table.addCell(cell);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Unexpected
        }

        return table;
    }

    /**
     * <p>
     * buildTitleTable:
     * Build a table populated with the given title.
     * </p>
     */
    public PdfPTable buildTitleTable(String message, Font font) {

        //Create the table
        PdfPTable table = new PdfPTable(1);

        //Exception handling
        try {

            //Set properties of the table
            table.setWidthPercentage(100);
            table.setWidths(new int[]{1});

            // With an empty message the table has no cells, but callers still add it, so only the
            // spacing after it shows.
            if (StringUtils.hasValue(message)) {

                //Set properties of table
                PdfPCell cell = new PdfPCell();
                Paragraph paragraph = new Paragraph(message, font);
                paragraph.setAlignment(Element.ALIGN_CENTER);

                cell.addElement(paragraph);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setBorder(0);

                table.addCell(cell);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Unexpected
        }

        return table;
    }

    /**
     * onNegativeClick:
     * Dialog negative selected. (part of DialogClickListener interface)
     */
    @Override
    public void onNegativeClick(DialogFragment dialog) {

        //Variable instances
        String tag;

        if (dialog != null) {
            //Dismiss the dialog if valid
            dialog.dismiss();

            //Get the tag of the dialog pressed
            tag = dialog.getTag();

            //Check if string is valid
            if (StringUtils.hasValue(tag)) {
                //Check if tag string is valid
                if (StringUtils.hasValue(tag)) {
                    // Declining the permission-denied dialog closes this screen.
                    if (tag.equalsIgnoreCase(getString(StringResourceIds.usageHistoryDownload_tag_permissionDenied))) {
                        //Now that the permission request is complete, reset the variable to false
                        this.isPermissionRequested = false;

                        //Analytics
                        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_usageHistory),
                                getString(StringResourceIds.analytics_action_usageHistory_popup_permission_ok));

                        //Return to the previous screen
                        finish();
                    }
                }
            }
        }

        //Dismiss the current dialog if valid
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Handle the logic of interest
        switch (requestCode) {
            // 201 is the request code used for the PDF chooser in openPdf; coming back from the
            // viewer closes this screen.
            case (201):

                finish();
                break;
        }
    }
}
