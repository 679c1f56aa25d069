/*
 * Feeds a RecyclerView with one row per GiftContact held in a raw list, inflating one row layout
 * and filling in the name and number. A tap goes through the holder's own click handler. That
 * handler looks up the contact at the holder's current adapter position and passes it to the
 * listener set through setListener. updateContacts replaces the whole list reference and asks the
 * view to rebind every row, so binding and clicks always read whichever list was passed last.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import models.GiftContact;
import tracing.ClickTracer;

import java.util.ArrayList;

/**
 * Rows of device contacts (name and number) in the data-gift contacts dialog; a tap hands the
 * contact to the listener.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
    private final Context context;
    /**
     * Raw list: each element is cast to GiftContact when bound or tapped, so an element of another
     * type throws ClassCastException at that point; a null list gives zero rows.
     */
    private ArrayList contacts; // GiftContact
    private ContactsAdapterListener listener;

    public ContactsAdapter(Context context, ArrayList contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public interface ContactsAdapterListener {
        void onContactSelected(GiftContact contact);
    }

    /**
     * Non-static inner class so the click handler can read the enclosing adapter's current
     * contacts and listener.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView nameText;
        private final TextView numberText;

        private ContactViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.texView_serviceList_name);
            numberText = itemView.findViewById(ResourceIds.texView_serviceList_subName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tracing enter and exit wrap the work in try/finally, so exit runs even when the
            // listener throws.
            ClickTracer.onClickEnter(v);
            try {
                int index = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION (-1) for a tap on a row that is being
                // removed or not yet laid out; skipping it avoids contacts.get(-1).
                if (listener != null && index != RecyclerView.NO_POSITION) {
                    listener.onContactSelected((GiftContact) contacts.get(index));
                }
            } finally {
                ClickTracer.onClickExit();
            }
        }
    }

    public void updateContacts(ArrayList contacts) {
        this.contacts = contacts;
        // No diff is computed, so every visible row is rebound against the new list.
        notifyDataSetChanged();
    }

    public void setListener(ContactsAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(context).inflate(LayoutIds.layer_gift_data_contacts, viewGroup, false);
        return new ContactViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        GiftContact contact = (GiftContact) contacts.get(position);
        holder.nameText.setText(contact.getDisplayName());
        holder.numberText.setText(contact.getPhoneNumber());
    }
}
