/*
 * Autocomplete adapter for address strings that matches typed text anywhere in an entry, ignoring
 * case, instead of the default prefix match. The constructor keeps a full clone in allItems, and
 * the filter always searches that clone. publishResults clears and refills the adapter through
 * ArrayAdapter, which changes the list handed to the superclass. getCount and getView read that
 * same list, so the row count and row texts follow the latest non-empty result.
 */
package app.ui.address;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class AddressAutocompleteAdapter extends ArrayAdapter implements Filterable {
    
    // HACK - this is to override the default autocomplete filter behaviour of starting with
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // Each run builds its own list, so a published result is never changed afterwards.
                ArrayList<String> matches = new ArrayList<>();
                // Both strings are lower-cased before comparing. Typing main matches 12 Main St
                // and Maine Rd, because each contains main somewhere.
                for(String value : (ArrayList<String>) allItems) {
                    if(value.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matches.add(value);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }
    
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<String> filteredList = (ArrayList<String>) results.values;
            // A count of 0 leaves the shown list as it was instead of emptying it. That count
            // comes from a null constraint or from a search with no match.
            if(results.count > 0) {
                clear();
                for(String item : filteredList) {
                    add(item);
                }
                notifyDataSetChanged();
            }
        }
    };
    private ArrayList allItems;
    private ArrayList filteredItems;
    private ArrayList sourceItems;

    public AddressAutocompleteAdapter(Context context, int resource, ArrayList list) {
        super(context, resource, list);
        
        this.sourceItems = list;
        // Without this clone, the clear and add calls in publishResults would shrink the very list
        // the filter searches.
        this.allItems = (ArrayList) list.clone();
        this.filteredItems = new ArrayList<>();
    }
    
    @Override
    public int getCount() {
        return this.sourceItems.size();
    }
    
    @Override
    public Filter getFilter() {
        return this.filter;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assign the view we are converting to a local variable
        View view = convertView;
    
        // Inflate a new view
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The theme picks the layout only when a row is inflated. A recycled convertView keeps
            // the layout it was first inflated with.
            view = inflater.inflate((ThemeColors.isDarkTheme()) ? LayoutIds.layer_profile_address_autocomplete_dark : LayoutIds.layer_profile_address_autocomplete, null);
        }
    
        String address = (String) this.sourceItems.get(position);
        // Text is set only for a non-empty address; otherwise the row keeps whatever text its view
        // already had.
        if(StringUtils.hasValue(address)) {
            TextView textView_profile_address = view.findViewById(ResourceIds.textView_profile_address);
            textView_profile_address.setText(address);
        }
    
        return view;
    }
}
