package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetor.connect.R;

/**
 * Rows of the payment centre's option list. The three arrays are matched by index: each row
 * shows its icon and name and carries its id as the row view's id, which the list's click handler
 * dispatches on. The row count is the number of names.
 */
public class CardOptionsAdapter extends BaseAdapter {

    private final Context context;
    private final int[] ids;
    private final Drawable[] icons;
    private final String[] names;

    public CardOptionsAdapter(Context context, int[] ids, Drawable[] icons, String[] names) {
        this.context = context;
        this.ids = ids;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position < ids.length ? ids[position] : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_card_options, parent, false);
        }
        ImageView iconView = (ImageView) view.findViewById(R.id.imageView_cardOptions_icon);
        TextView nameView = (TextView) view.findViewById(R.id.textView_cardOptions_name);
        nameView.setText(names[position]);
        if (position < icons.length && icons[position] != null) {
            iconView.setImageDrawable(icons[position]);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        view.setId(position < ids.length ? ids[position] : View.NO_ID);
        return view;
    }
}
