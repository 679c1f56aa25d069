/*
 * Builds the options tab: a menu of grouped options from the app settings, a search field that
 * filters those groups as the user types, and footers for messaging support, an FAQ link and an
 * optional acknowledgement view. Typed queries are matched against each option's comma-separated
 * keywords, and the menu view is rebuilt from the result on each edit. Search terms are stored in
 * preferences whenever the user leaves the field, taps an option or the screen pauses or resumes.
 * They are sent through the presenter on a later view creation, and a successful response clears
 * the stored list. Option taps either open the submenu screen or are passed to the products
 * activity.
 */
package com.torvetor.connect.product.tabs.options.views;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.api.ApiResponse;
import features.AccountFeatureUtils;
import tracing.ClickTracer;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.NetworkUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;
import menu.MenuFilter;

import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.product.tabs.offers.models.RedeemData;
import com.torvetor.connect.product.tabs.options.models.v2.KeywordPreferences;
import com.torvetor.connect.product.tabs.options.models.v2.Option;
import com.torvetor.connect.product.tabs.options.models.v2.OptionsTab;
import com.torvetor.connect.product.tabs.options.views.custom.OptionsMenuParent;
import com.torvetor.connect.product.views.ProductTabsFragment;
import com.torvetor.connect.product.views.ProductsActivity;

import java.util.ArrayList;
import java.util.List;

public class OptionsV2Fragment extends ProductTabsFragment implements OptionsMenuParent.OptionsMenuClickListener {

    /**
     * The two footers and the acknowledgement view are swapped by SearchTextWatcher;
     * accountOfCountryView stays null unless that feature is enabled.
     */
    private View supportFaqFooter, chatUsFooter, accountOfCountryView;
    /**
     * Assigned only when the settings hold at least one options tab, so every use outside that
     * setup block checks it for null first.
     */
    private EditText searchEditText;
    /**
     * Also assigned only inside that settings block; applySearchFilter repeats the same settings
     * check before touching it.
     */
    private OptionsMenuParent optionsMenuView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {

        final View view = inflater.inflate( ThemeColors.isDarkTheme() ? LayoutIds.fragment_options_v2_dark : LayoutIds.fragment_options_v2, container, false ) ;

        //Apply options settings
        if(application != null && application.getSettings() != null && application.getSettings().getOptionsTab() != null && application.getSettings().getOptionsTab().size() >= 1) {


            //Set screen name
            screenName  =   getClass().getSimpleName();

            final ScrollView scrollView 		= 	view.findViewById(ResourceIds.scroll_view_container);

            // When both pending flags are set they are reset to false and the scroll position is
            // left as is; in every other case the list scrolls back to the top.
            if(pendingFlags[0] && pendingFlags[1]){
                pendingFlags		=	new boolean[]{ false, false };
            }else{
                scrollView.smoothScrollTo(0, 0);
            }

            //Search views
            searchEditText 						= 	 view.findViewById(ResourceIds.editText_options_search);
            final ImageView closeImageView 		= 	view.findViewById(ResourceIds.imageView_options_close);
            final TextView cancelTextView 		= 	view.findViewById(ResourceIds.action_cancel);

            //Set close button visibility
            closeImageView.setVisibility(View.INVISIBLE);

            //Set close button onclick listener
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracer.onClickEnter(view);
                    // The keyword must be saved before the text is cleared, because
                    // saveSearchKeyword reads it from the field; clearing then fires
                    // SearchTextWatcher, which restores the full menu and hides the close button.
                    try {
                        //Nullify action string
                        String keywordActionMessage   =   isAdded()?getString(StringResourceIds.analytics_action_universalSearch_clickedCloseButton):null;

                        // Analytics strings are read only while attached, since getString needs
                        // the fragment's context; when detached the event is skipped but the
                        // keyword is still saved and the text cleared.
                        if(isAdded()){
                            //Track message
                            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_universalSearch), keywordActionMessage);
                        }

                        //Save search keywords
                        saveSearchKeyword();

                        //Clear search text
                        searchEditText.setText("");
                        searchEditText.setSelection(0);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });

            //Set cancel button onclick listener
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracer.onClickEnter(view);
                    try {
                        //Nullify action string
                        String keywordActionMessage   =   isAdded()?getString(StringResourceIds.analytics_action_universalSearch_clickedCancelButton):null;

                        if(isAdded()){
                            //Track message
                            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_universalSearch), keywordActionMessage);
                        }

                        //Save search keywords
                        saveSearchKeyword();

                        //Clear search text and hide keyboard
                        searchEditText.setText("");
                        searchEditText.setSelection(0);

                        // Unlike the close button, cancel also dismisses the keyboard and hides
                        // itself.
                        commonActivity.hideKeyboardFromFocus();

                        //Hide cancel view
                        cancelTextView.setVisibility(View.GONE);
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });

            //Set search text changed listener
            searchEditText.addTextChangedListener(new SearchTextWatcher(closeImageView, cancelTextView));

            //Set search keyboard action listener
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Only the keyboard's search action is handled and consumed; returning false
                    // for other actions leaves them to the default handling.
                    if(i == EditorInfo.IME_ACTION_SEARCH) {

                        //Nullify action string
                        String keywordActionMessage   =   isAdded()?getString(StringResourceIds.analytics_action_universalSearch_clickedKeypadSearchButton):null;

                        if(isAdded()){
                            //Track action
                            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_universalSearch), keywordActionMessage);
                        }

                        //Save search keywords
                        saveSearchKeyword();

                        //Hide keyboard
                        commonActivity.hideKeyboardFromFocus();

                        return true;
                    }

                    return false;
                }
            });

            //Request focus on search field when requested
            if(ProductsActivity.optionsSearchRequested) {
                // The static request flag is reset first, so focus and the keyboard are forced
                // once per request and not on every later view creation.
                ProductsActivity.optionsSearchRequested = false;

                searchEditText.requestFocus();
                searchEditText.setFocusableInTouchMode(true);

                commonActivity.toggleKeyboard();
            }

            //Get options/items
            final List<OptionsTab> items 	= 	application.getSettings().getOptionsTab();

            //Set view
            optionsMenuView					=	view.findViewById(ResourceIds.linear_view_container);
            // Old rows are removed before items are set, so a recreated view does not stack
            // duplicate rows; applySearchFilter rebuilds the view in the same order.
            optionsMenuView.removeAllViews();
            optionsMenuView.setOptionsMenuOnClickListener(this);
            optionsMenuView.setOptionsMenuItems(items);
        }

        chatUsFooter 		=   view.findViewById(ResourceIds.include_footer_chatUs);
        supportFaqFooter	=   view.findViewById(ResourceIds.include_footer_support_faq);
        // The FAQ footer starts hidden and is shown by SearchTextWatcher only while a query is
        // typed.
        supportFaqFooter.setVisibility(View.GONE);

        final LinearLayout chatUsLayout					=	chatUsFooter.findViewById(ResourceIds.linear_chatUs);
        final ImageView chatUsImageView					=	chatUsFooter.findViewById(ResourceIds.imageView_chatUs);
        final TextView chatUsTextView 					=	chatUsFooter.findViewById(ResourceIds.textView_chatUs);
        final TextView versionTextView 					=	chatUsFooter.findViewById(ResourceIds.textView_version_name);
        versionTextView.setText("v8.9");

        final TextView supportFaqTextView 					=	supportFaqFooter.findViewById(ResourceIds.textView_supportFAQ);

        // In dark theme the chat icon is tinted with SRC_IN and all three texts get the same
        // color, so they stay readable on the dark layout.
        if(ThemeColors.isDarkTheme()){
            final int darkThemeColor = ContextCompat.getColor(commonActivity, ColorIds.app_white);
            chatUsImageView.setColorFilter(new PorterDuffColorFilter(darkThemeColor, PorterDuff.Mode.SRC_IN));

            chatUsTextView.setTextColor(darkThemeColor);
            versionTextView.setTextColor(darkThemeColor);
            supportFaqTextView.setTextColor(darkThemeColor);
        }

        // When support in the options tab is turned off remotely, the whole message row is hidden
        // instead of being left without a listener.
        if(RemoteSettings.isSupportInOptionTabEnabled()) {

            chatUsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracer.onClickEnter(view);
                    try {
                        // Both tracking and opening support need isAdded() and an attached products
                        // activity.
                        if(isAdded() && productsActivity != null) {
                            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_optionsTab), getString(StringResourceIds.analytics_action_optionsTab_messageUs));
                            productsActivity.openSupport(getString(StringResourceIds.settings_messageUs_title));
                        }
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });

        }else{
            chatUsLayout.setVisibility(View.GONE);
        }

        supportFaqTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {
                    // Without an attached products activity the tap does nothing at all, not even
                    // saving the keyword.
                    if(productsActivity != null) {
                        //Check and save keywords
                        if (isAdded()) {
                            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_universalSearch), getString(StringResourceIds.analytics_action_universalSearch_clickedSupportFAQLink));
                        }

                        //Save search keywords
                        saveSearchKeyword();

                        //Hide keyboard
                        commonActivity.hideKeyboardFromFocus();

                        //Open help page
                        productsActivity.openHelpPage(commonActivity.getString(StringResourceIds.supportFAQ_title));
                    }
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });

        //Set on touch listener
        LinearLayout linearLayout 	=	view.findViewById(ResourceIds.fragment_container);
        // Any touch on the container counts as leaving the search: it is tracked when attached,
        // the keyword is saved and the keyboard hidden. Returning true consumes the touch.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                //Check and save keywords
                if(isAdded()) {
                    String category   =   getString(StringResourceIds.analytics_category_universalSearch), action = getString(StringResourceIds.analytics_action_universalSearch_touchedOutsideArea);
                    trackScreenEvent(screenName, category, action);
                }

                //Save search keywords
                saveSearchKeyword();

                //Hide keyboard
                commonActivity.hideKeyboardFromFocus();
                return true;
            }
        });

        //Send keywords to server
        if(RemoteSettings.isTrackSearchKeywordsEnabled()) sendKeywordsToServer();

        //Acknowledgement of Country view
        if(AccountFeatureUtils.isAcknowledgementOfCountryEnabled()) {
            accountOfCountryView = view.findViewById(ResourceIds.include_myaccount_ackofcountry);
            bindReadMore(accountOfCountryView);
        }

        if(productsActivity != null){

            // Each view creation with a products activity logs the session under the options
            // label, reports the tab as shown and overwrites the stored redeem data with a new
            // RedeemData.
            productsActivity.logLoginSession("options");
            productsActivity.onTabDisplayed();

            //Reset user's redeeming data
            productsActivity.saveToPreferences(getString(StringResourceIds.key_preferences_redeem_data), new RedeemData());
        }

        return view;
    }

    /**
     * Overwrites the stored keyword request with an empty KeywordPreferences, so keywords already
     * accepted by the server are not sent again; onResponse calls it after a successful upload.
     */
    private void loadKeywords(){
        try{
            //Save keywords to preferences
            commonActivity.saveToPreferences(getString(StringResourceIds.key_preferences_keywordsRequest), new KeywordPreferences());
        }catch (Exception e){
            e.printStackTrace();
            trackException(e);
        }
    }

    /**
     * Never returns null: a missing entry yields a new empty KeywordPreferences, and a failed load
     * is printed and tracked instead of thrown.
     */
    private KeywordPreferences getKeywordsPreference(){
        KeywordPreferences keywordPreferences = null;
        try{
            //Return saved preferences
            keywordPreferences = commonActivity.loadFromPreferences(getString(StringResourceIds.key_preferences_keywordsRequest), KeywordPreferences.class);
        }catch (Exception e){
            e.printStackTrace();
            trackException(e);
        }

        //Return new keyword preferences
        return keywordPreferences == null ? new KeywordPreferences() : keywordPreferences;
    }

    /**
     * Tracks only while attached and while both the option title and the search text are
     * non-empty. The keyword is lowercased and trimmed before the title and keyword are passed as
     * format arguments, so title "Roaming" with text " Data " gives "Roaming" and "data".
     */
    private void trackOptionClicked(Option option){
        //Track keywords event
        if(isAdded() && StringUtils.hasValue(option.getTitle()) && searchEditText != null && searchEditText.getText() != null && StringUtils.hasValue(searchEditText.getText().toString() )){

            String keywordActionMessage     =   getString(StringResourceIds.analytics_action_universalSearch_clickedOption_keyword);

            String optionLabel              =   option.getTitle();
            String keyword                  =   searchEditText.getText().toString();

            keyword                         =   keyword.toLowerCase().trim();
            keywordActionMessage            =   String.format(keywordActionMessage, optionLabel, keyword);
            trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_universalSearch), keywordActionMessage);
        }
    }

    /**
     * Appends the current search text, lowercased and trimmed, to the stored keyword list unless
     * the list already has it, then writes the whole object back. For example "  Roaming " is
     * stored as "roaming", and typing "ROAMING" later adds nothing. Empty text stores nothing;
     * failures are printed and tracked, not thrown.
     */
    private void saveSearchKeyword(){
        try{
            if(searchEditText != null && searchEditText.getText() != null && StringUtils.hasValue(searchEditText.getText().toString() )) {
                //Get and trim search keywords
                String keyword  =   searchEditText.getText().toString();
                keyword         =   keyword.toLowerCase().trim();

                //Get list of configured keywords
                KeywordPreferences keywordsPreference   =   getKeywordsPreference();
                List<String> keywords;

                // A stored object may have no list yet, so a new one is made before adding.
                if(keywordsPreference.getKeywords() != null){
                    keywords    =   keywordsPreference.getKeywords();
                }else{
                    keywords    =   new ArrayList<>();
                }

                //Add to list if not already exists
                if(!keywords.contains(keyword)) keywords.add(keyword);

                //Set in KeywordPreferences
                keywordsPreference.setKeywords(keywords);

                //Save in preferences
                commonActivity.saveToPreferences(getString(StringResourceIds.key_preferences_keywordsRequest), keywordsPreference);
            }
        }catch (Exception e){
            e.printStackTrace();
            trackException(e);
        }
    }

    /**
     * Runs the filter on every edit and then switches the surrounding views: an empty query shows
     * the chat footer and acknowledgement view, and a non-empty one shows the close and cancel
     * controls and the FAQ footer instead.
     */
    private class SearchTextWatcher implements TextWatcher {

        private final ImageView closeImageView;
        private final TextView cancelTextView;

        public SearchTextWatcher(ImageView closeImageView, TextView cancelTextView){
            this.closeImageView = closeImageView;
            this.cancelTextView = cancelTextView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            //Apply filter
            String query = editable.toString();
            // Filtering also runs when the text becomes empty, which is how clearing the field
            // from any listener restores the full menu.
            applySearchFilter(query);

            //Set close button visibility
            if (!StringUtils.hasValue(query) || query.length() < 1) {
                closeImageView.setVisibility(View.INVISIBLE);
                cancelTextView.setVisibility(View.GONE);

                chatUsFooter.setVisibility(View.VISIBLE);
                supportFaqFooter.setVisibility(View.GONE);

                if(accountOfCountryView != null){
                    accountOfCountryView.setVisibility(View.VISIBLE);
                }

            } else {
                closeImageView.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.VISIBLE);

                chatUsFooter.setVisibility(View.GONE);
                supportFaqFooter.setVisibility(View.VISIBLE);

                if(accountOfCountryView != null){
                    accountOfCountryView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * With an empty query the full settings list is shown unchanged; otherwise the query is
     * lowercased, trimmed and passed to filterOptionGroups. An empty result is tracked and also
     * saves the keyword, so queries that match nothing are still collected. The menu view is then
     * rebuilt with this fragment as its click listener.
     */
    private void applySearchFilter(String query){

        //Apply search filter
        if (application != null && application.getSettings() != null && application.getSettings().getOptionsTab() != null && application.getSettings().getOptionsTab().size() >= 1 ) {

            //Get options/items
            List<OptionsTab> filteredOptionsTabItems = application.getSettings().getOptionsTab();

            //Execute filter
            if( StringUtils.hasValue(query) && query.length() >= 1 ) {
                //Trim and set to lowercase
                query = query.toLowerCase().trim();
                filteredOptionsTabItems = filterOptionGroups(filteredOptionsTabItems, query);
            }

            //Track empty results
            if(filteredOptionsTabItems.size() <= 0){
                //Track empty options results
                if(isAdded()){
                    trackScreenEvent(screenName, getString(StringResourceIds.analytics_category_universalSearch), getString(StringResourceIds.analytics_action_universalSearch_emptySearchResults));
                }

                //Save search keywords
                saveSearchKeyword();
            }

            //Set view
            optionsMenuView.removeAllViews();
            optionsMenuView.setOptionsMenuOnClickListener(OptionsV2Fragment.this);
            optionsMenuView.setOptionsMenuItems(filteredOptionsTabItems);
        }
    }

    /**
     * Builds new groups instead of editing the settings groups; each copy keeps the source hidden
     * flag and gets a cleared title. An option is kept when it matches the query, passes the
     * subscription check and is not hidden. Separately, each matching submenu entry is run alone
     * through MenuFilter and, if it survives, is marked with setFilterON(1), added after its
     * parent and sets the group visible. A hidden group therefore stays hidden when only top-level
     * options match, and groups with no kept entries are dropped, so the result can be empty.
     */
    private List filterOptionGroups(List<OptionsTab> items, String q){

        List<OptionsTab> filterdItems = new ArrayList<>();

        for(OptionsTab group : items ){
            OptionsTab optionGroup  =   new OptionsTab();
            optionGroup.setTitle("");
            optionGroup.setHidden(group.isHidden());
            
            List<Option> options = group.getOptions();
            List<Option> filterdOptions = new ArrayList<>();

            if( options != null && options.size() >= 1 ) {
                for (Option option : options) {

                    //Options filter
                    if(matchesSearch(option, q) && MenuFilter.isAllowedForSubscription(option) && !option.isHidden()) {
                        filterdOptions.add(option);
                    }
                    
                    //Menu filter
                    List<Option> optionMenu = option.getMenu();
                    if (optionMenu != null && optionMenu.size() >= 1) {
                        for (Option menuOption : optionMenu) {
                            if (matchesSearch(menuOption, q)){
                                List<Option> optionArray= new ArrayList<>();
                                optionArray.add(menuOption);
                                if (optionArray.size() >= 1) {
                                    ArrayList<Option> filteredOptions = MenuFilter.filterMenuOptions(commonActivity, (ArrayList<Option>) optionArray);
                                    if (filteredOptions.size() >= 1) {

                                        //Show views for menu item
                                        if (optionGroup.isHidden()) {
                                            optionGroup.setTitle("");
                                            optionGroup.setHidden(false);
                                        }

                                        //Add menu item to options array list
                                        menuOption.setFilterON(1);
                                        filterdOptions.add(menuOption);
                                    }
                                }
                            }
                        }
                    }
                }

                if(filterdOptions.size() >= 1){
                    optionGroup.setOptions(filterdOptions);
                    filterdItems.add(optionGroup);
                }

            }
        }

        return filterdItems;

    }

    /**
     * Keyword text is required; a one-word query is checked directly, while a multi-word query
     * matches if any single word matches, so "pay bill" matches an option whose keywords contain
     * only "bill".
     */
    private boolean matchesSearch(Option option, String q){
        String searchTxt    =   option.getKeywords();
        boolean hasValue    =   StringUtils.hasValue(searchTxt);

        // If there's no keyword, then there's nothing to search
        if(!hasValue){
            return false;

        }

        // If there's no space in the query it means you have one word,
        // so you need to see if this word exists in the keywords.
        // if there is a space, then you have more than one word so you need to search for each word.
        if(!q.contains(" ") && hasValue){
            return matchesKeywordList(searchTxt, q);

        }else if(hasValue){

            //Split by space
            String[] searchWords    =   q.split(" +");
            // Splitting on " +" treats runs of spaces as one separator, so "pay  bill" still gives
            // "pay" and "bill"; the query was trimmed earlier, so no empty leading word appears.
            if (searchWords != null && searchWords.length >= 1 ){
                for(String w : searchWords){
                    boolean matches = matchesKeywordList(searchTxt, w);

                    if(matches){
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * Lowercases the option's keyword text and, if it has commas, tests each piece separately.
     * Pieces are not trimmed, so "Bill, Pay" gives "bill" and " pay", and the word "pay" still
     * matches the second piece by substring.
     */
    private boolean matchesKeywordList(String searchTxt, String w){

        //Convert to lowercase
        searchTxt   =   searchTxt.toLowerCase();

        //Determine if its multi or single keyword
        if(searchTxt.contains(",")){
            //Multiple keywords
            String[] keywords   =   searchTxt.split(",");

            for(String k : keywords){
                //Check for matches
                if(matchesKeyword(k.toLowerCase(), w)){
                    return true;
                }
            }

        }else{
            //Single keyword
            return matchesKeyword(searchTxt, w);
        }

        return false;
    }

    /**
     * True whenever w occurs anywhere inside k, so "hist" matches "billing history".
     */
    private boolean matchesKeyword(String k, String w){
        return k.startsWith(w) || k.contains(w) || k.equalsIgnoreCase(w);
    }

    /**
     * Called from onCreateView when keyword tracking is enabled remotely. Nothing is sent offline
     * or when no keywords are stored, and the keywords stay in preferences for a later attempt;
     * the outcome returns through onResponse or onError.
     */
    private void sendKeywordsToServer() {
        try {
            //Check if connected to the internet
            if (NetworkUtils.isNetworkAvailable(commonActivity)) {

                //Get keywords preference
                KeywordPreferences keywordsPreference   =   getKeywordsPreference();

                //Check if has keywords
                if(keywordsPreference.getKeywords() != null && keywordsPreference.getKeywords().size() >= 1) {

                    //Track to analytics
                    if(isAdded()){
                        String category         =   getString(StringResourceIds.analytics_category_universalSearch);
                        String keywordMessage   =   getString(StringResourceIds.analytics_action_api_trackSearchKeywords_called);
                        trackScreenEvent(screenName, category, keywordMessage);
                    }

                    //Send keywords to server for storage/tracking
                    presenter.trackSearch(keywordsPreference);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            trackException(e);
        }
    }

    /**
     * Tracking and saving happen first so the query is kept even though the screen is being left.
     * Options with a submenu open OptionsMenuDetailActivity with the option as an extra under the
     * same key that screen reads; others go to the products activity's option handler.
     */
    @Override
    public void onDetailClick(Option option){

        //Track option clicked event
        trackOptionClicked(option);

        //Save search keywords
        saveSearchKeyword();

        if ( option.getMenu() != null && option.getMenu().size() >= 1 ) {

            //Open menu details activity
            Intent intent = new Intent(getActivity(), OptionsMenuDetailActivity.class);
            intent.putExtra(getString(StringResourceIds.options_key_menuDetails), option);
            getActivity().startActivityForResult(intent, 92); // the payment centre's 92 comes on to the tabs (ProductsActivity.onActivityResult)

        } else {
            //Handle menu option
            if(productsActivity != null) {
                productsActivity.handleOptionsMenu(option);
            }
        }
    }

    @Override
    public void onPause(){
        // Pausing counts as leaving the search, so the current text is saved.
        super.onPause();

        //Save search keywords
        if(searchEditText != null){
            saveSearchKeyword();
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        //Clear search view
        if(searchEditText != null){
            //Save search keywords
            saveSearchKeyword();
            // Clearing fires SearchTextWatcher, so each resume brings back the full menu and
            // default footers; the keyword was saved just before so it is not lost.
            searchEditText.setText("");
            searchEditText.setSelection(0);
        }
    }

    /**
     * A failed upload only tracks the failure; the stored keywords stay and are sent again on a
     * later view creation.
     */
    @Override
    public void onError(ApiResponse apiResponse){
        //Track API error event
        if(isAdded()){

            String category     =   getString(StringResourceIds.analytics_category_universalSearch);
            String message      =   getString(StringResourceIds.analytics_action_api_trackSearchKeywords_failed);
            trackScreenEvent(screenName, category, message);
        }
    }
    /**
     * Only a successful upload clears the stored keywords; tracking is skipped when detached, but
     * loadKeywords still runs.
     */
    @Override
    public void onResponse(ApiResponse apiResponse){
        //Check if screen is active
        if(isAdded()){

            String category     =   getString(StringResourceIds.analytics_category_universalSearch);
            String message      =   getString(StringResourceIds.analytics_action_api_trackSearchKeywords_success);
            trackScreenEvent(screenName, category, message);
        }

        //Reset/clear keywords
        loadKeywords();
    }

    /**
     * Same routing as onDetailClick, except that options without a submenu go to the products
     * activity's settings-toggle handler together with the toggle view.
     */
    @Override
    public void onToggleClick(Option option, View toggle){

        //Track option clicked event
        trackOptionClicked(option);

        //Save search keywords
        saveSearchKeyword();

        if ( option.getMenu() != null && option.getMenu().size() >= 1 ) {
            //Open menu details activity
            Intent intent = new Intent(getActivity(), OptionsMenuDetailActivity.class);
            intent.putExtra(getString(StringResourceIds.options_key_menuDetails), option);
            getActivity().startActivityForResult(intent, 92); // the payment centre's 92 comes on to the tabs (ProductsActivity.onActivityResult)

        } else {
            //Handle settings toggle option
            if(productsActivity != null) {
                productsActivity.handleSettingsToggle(option, toggle);
            }
        }
    }
}
