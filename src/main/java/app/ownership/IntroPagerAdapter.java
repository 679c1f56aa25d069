/*
 * Decides at construction, from TwoFAConfig, which of two slides to show, and maps pager positions
 * onto them. instantiateItem inflates the slide's layout for the current theme and fills its title
 * and description texts from TwoFAConfig, with string resources as fallbacks. It then adds the
 * view to the container, and destroyItem removes it again. The page view itself is the key object
 * handed back to the pager, which isViewFromObject matches by identity.
 */
package app.ownership;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import com.torvetor.connect.login.models.TwoFAConfig;

/**
 * Paging adapter for the introduction slides of the two-step verification. Page 1 and page 2 are
 * each shown only when the settings enable them, in that order.
 */
public class IntroPagerAdapter extends PagerAdapter
{
	private final Context context;
	private final LayoutInflater inflater;
	private final boolean showPage1;
	private final boolean showPage2;

	public IntroPagerAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Both flags are read once here, so a later change in settings affects only a newly
		// created adapter.
		showPage1 = TwoFAConfig.onGetSliderPage1ShouldShow();
		showPage2 = TwoFAConfig.onGetSliderPage2ShouldShow();
	}

	@Override
	public int getCount()
	{
		// Gives 0, 1 or 2 pages: with both enabled, positions 0 and 1 are slides 1 and 2; with
		// only page 2 enabled the count is 1 and position 0 is slide 2.
		return (showPage1 ? 1 : 0) + (showPage2 ? 1 : 0);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Without page 1, position 0 is page 2.
		boolean page1 = showPage1 && position == 0;
		View view;
		// With both flags false the count is 0, so the pager never asks for an item.
		if (page1)
		{
			view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.card_two_steps_verification_intro_1_dark : LayoutIds.card_two_steps_verification_intro_1, container, false);
			((TextView) view.findViewById(ResourceIds.textView_2fa_intro_1_title)).setText(TwoFAConfig.onGetSliderPage1Title(context.getString(StringResourceIds.twoFacAuthV2_intro_1_title)));
			((TextView) view.findViewById(ResourceIds.textView_2fa_intro_1_desc)).setText(TwoFAConfig.onGetSliderPage1Desc(context.getString(StringResourceIds.twoFacAuthV2_intro_1_desc)));
		}
		else
		{
			view = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.card_two_steps_verification_intro_2_dark : LayoutIds.card_two_steps_verification_intro_2, container, false);
			((TextView) view.findViewById(ResourceIds.textView_2fa_intro_2_title)).setText(TwoFAConfig.onGetSliderPage2Title(context.getString(StringResourceIds.twoFacAuthV2_intro_2_title)));
			((TextView) view.findViewById(ResourceIds.textView_2fa_intro_2_desc_1)).setText(TwoFAConfig.onGetSliderPage2Desc1(context.getString(StringResourceIds.twoFacAuthV2_intro_2_desc_1)));
			((TextView) view.findViewById(ResourceIds.textView_2fa_intro_2_desc_2)).setText(TwoFAConfig.onGetSliderPage2Desc2(context.getString(StringResourceIds.twoFacAuthV2_intro_2_desc_2)));
		}
		// The adapter must add the view to the container itself before returning it as the page
		// key.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The key returned by instantiateItem is the view, so it can be removed directly.
		container.removeView((View) object);
	}
}
