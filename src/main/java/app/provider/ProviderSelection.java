/*
 * Adapter over two parallel string arrays that are read from resources once, in the constructor.
 * Each row shows the name at its position, and a tap reports both the name and the code at that
 * same position to whatever listener setSelectionListener last stored. Rows use a dark or light
 * layout depending on the theme at the moment each row is created. The number of rows follows the
 * name array alone.
 */
package app.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ArrayIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;

/**
 * Lists the porting providers (porting_providers, with their codes in porting_providers_dnoId at the same
 * index) and hands the tapped one to the selection listener.
 */
public class ProviderSelection extends RecyclerView.Adapter<ProviderSelection.ProviderViewHolder> {
    /**
     * Provider names shown in the list; their length sets getItemCount.
     */
    private final String[] providers;
    /**
     * Codes matched to providers by index, so this array needs an entry at every index that
     * providers has.
     */
    private final String[] providerCodes;
    /**
     * May stay null; taps then do nothing. The click handler reads this field when the tap
     * happens, so a listener set after rows are bound still receives taps.
     */
    private ProviderSelectionListener selectionListener;

    public ProviderSelection(Context context) {
        this.providers = context.getResources().getStringArray(ArrayIds.porting_providers);
        this.providerCodes = context.getResources().getStringArray(ArrayIds.porting_providers_dnoId);
    }

    public void setSelectionListener(ProviderSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme is checked only when a holder is created, so recycled holders keep the layout
        // they were inflated with.
        int layoutId = ThemeColors.isDarkTheme() ? LayoutIds.layer_item_porting_provider_dark : LayoutIds.layer_item_porting_provider;
        return new ProviderViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ProviderViewHolder holder, int position) {
        holder.nameText.setText(providers[position]);
        holder.itemView.setOnClickListener(v -> {
            if (selectionListener != null) {
                // Uses the position captured at bind time. For example, a tap on row 2 sends
                // providers[2] and providerCodes[2].
                selectionListener.onProviderSelected(providers[position], providerCodes[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return providers.length;
    }

    static class ProviderViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;

        ProviderViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.texView_portingProvider_name);
        }
    }

    public interface ProviderSelectionListener {
        void onProviderSelected(String provider, String providerCode);
    }
}
