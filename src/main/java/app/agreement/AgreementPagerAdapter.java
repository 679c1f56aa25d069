/*
 * Builds one card per agreement page for a ViewPager, choosing a dark or light card layout from
 * the current theme. Only the first page shows the title, and a page text can mark one span with
 * "##" and "$$" to be drawn in the app's red color.
 */
package app.agreement;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;

/**
 *  PagerAdapter that shows the agreement pages for the change ownership feature
 */
public class AgreementPagerAdapter extends PagerAdapter {
    private final LayoutInflater inflater;
    private final String[] pages;
    private final String title;
    private Activity activity;

    /**
     * The activity is kept for inflating layouts and resolving the highlight color.
     */
    public AgreementPagerAdapter(Activity activity,String title, String[] pages) {
        inflater = LayoutInflater.from(activity);
        this.title = title;
        this.pages = pages;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int layoutId;
        View view;
        TextView title;
        TextView desc;

        if(ThemeColors.isDarkTheme()) {
            layoutId = LayoutIds.card_change_ownership_agreement_dark;
        } else {
            layoutId = LayoutIds.card_change_ownership_agreement;
        }

        view = inflater.inflate(layoutId,container,false);

        title = (TextView) view.findViewById(ResourceIds.textView_agreement_title);
        desc = (TextView) view.findViewById(ResourceIds.textView_agreement_desc);

        // The title appears only on page 0; other pages hide it with GONE so it takes no space.
        if (position == 0) {
            title.setText(this.title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        String text = pages[position];
        if (text.contains("##") && text.contains("$$")) {

            int highlightTextColor = ContextCompat.getColor(activity, ColorIds.app_red);
            int startIdx = text.indexOf("##");
            // The end index is shifted back by 2 because "##" is removed before it. For "Read
            // ##this$$ now", "##" is at 5 and "$$" at 11, so the span is 5 to 9, which is "this"
            // in "Read this now". This holds only when a single "##" comes before a single "$$".
            int endIdxPreliminary = text.indexOf("$$") -2;
            String textSanitized = text.replace("##","").replace("$$","");

            Spannable spanText = new SpannableString(textSanitized);
            spanText.setSpan(new ForegroundColorSpan(highlightTextColor), startIdx, endIdxPreliminary, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            desc.setText(spanText);
        } else {
            desc.setText(text);
        }
        // The adapter adds the view itself and returns it as the page key, so isViewFromObject can
        // compare by identity.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports an empty title.
        return "";
    }
}
