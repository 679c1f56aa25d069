package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Drop-down of the numbers gifted to before, under the receiver number field; typing narrows it
 * to the numbers that start with the typed text.
 */
public class ContactSuggestionAdapter extends ArrayAdapter<String> {

    public ContactSuggestionAdapter(Context context, int resource, List<String> phoneNumbers) {
        super(context, resource, phoneNumbers);
    }
}
