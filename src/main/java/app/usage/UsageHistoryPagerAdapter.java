/*
 * Supplies one ViewPager page per usage group, titled with the group name, each page holding a
 * list of that group's values. A page is inflated in the theme's layout when instantiated and
 * removed from the container when destroyed, and the inflated view itself serves as the page key.
 * Groups missing a name or values get the empty-text view instead of a list.
 */
package app.usage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;

import com.torvetor.connect.product.tabs.myaccount.models.UsageSummary;

import java.util.List;

public class UsageHistoryPagerAdapter extends PagerAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List items;

	public UsageHistoryPagerAdapter(Activity activity, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int i, Object object) {
		viewGroup.removeView((View) object);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public CharSequence getPageTitle(int i)
	{
		return ((UsageSummary.UsageGroup) this.items.get(i)).getName();
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int i)
	{
		UsageSummary.UsageGroup usageGroup = (UsageSummary.UsageGroup) this.items.get(i);
		View view = this.inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.layer_usage_history_dynamic_dark : LayoutIds.layer_usage_history_dynamic, viewGroup, false);
		TextView textView = (TextView) view.findViewById(ResourceIds.textView_usageHistory_valueEmpty);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.listView_usageHistory);
		if (usageGroup == null || usageGroup.getName() == null || usageGroup.getValues() == null) {
			recyclerView.setVisibility(View.GONE);
			textView.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
			// The group name becomes the row adapter's searchId, which drives its SMS/MMS wording
			// and the details request.
			recyclerView.setAdapter(new UsageHistoryAdapter(this.activity, usageGroup.getValues(), usageGroup.getName()));
		}
		viewGroup.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the very view it added.
		return view == object;
	}
}
