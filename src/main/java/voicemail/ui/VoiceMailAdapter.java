/*
 * Shows a list of VoiceMailItem rows in a RecyclerView, choosing a dark or light row layout when
 * each holder is created. bindItem fills a row's title and subtitle and sets the row's view id to
 * the item's resource id. Row clicks go through the view holder to the single listener held by the
 * adapter, which receives the clicked row view.
 */
package voicemail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.theme.ThemeColors;

import tracing.ClickTracer;

import java.util.ArrayList;

import app.util.StringUtils;

import voicemail.model.VoiceMailItem;

public class VoiceMailAdapter extends RecyclerView.Adapter {

    /**
     * Held per adapter instance. Setting it replaces it for this adapter only.
     */
    private OnVoiceMailItemClickListener listener;
    /**
     * Stored as passed, not copied, so getItemCount and bindItem read the caller's list as it is
     * at each call.
     */
    private ArrayList items;

    public interface OnVoiceMailItemClickListener {

        void onClickedVoiceMailItem(View view);
    }


    /**
     * Registers itself as click listener on the whole row view.
     */
    public class VoiceMailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView titleView;
        private final TextView subTitleView;

        private VoiceMailViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(ResourceIds.textView_voiceMail_title);
            subTitleView = (TextView) view.findViewById(ResourceIds.textView_voiceMail_subTitle);
            view.setOnClickListener(this);
        }

        /**
         * exit runs on both the normal and the throwing path, so every enter is paired; with no
         * listener set a click is only traced.
         */
        public void onClick(View view) {
            ClickTracer.enter(view);
            try {
                if (listener != null) {
                    listener.onClickedVoiceMailItem(view);
                }
                ClickTracer.exit();
            } catch (Throwable th) {
                ClickTracer.exit();
                throw th;
            }
        }
    }

    public VoiceMailAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((VoiceMailViewHolder) viewHolder, i);
    }

    public void bindItem(VoiceMailViewHolder voiceMailViewHolder, int i) {
        int resId = ((VoiceMailItem) this.items.get(i)).getResId();
        String title = ((VoiceMailItem) this.items.get(i)).getTitle();
        String subTitle = ((VoiceMailItem) this.items.get(i)).getSubTitle();
        // An empty title clears the title and hides the subtitle, so a recycled holder does not
        // keep the text of the item it showed before.
        if (StringUtils.hasValue(title)) {
            voiceMailViewHolder.titleView.setText(title);
            // The subtitle is also hidden when it is the literal text "nil" in any letter case.
            if (!StringUtils.hasValue(subTitle) || "nil".equalsIgnoreCase(subTitle)) {
                voiceMailViewHolder.subTitleView.setVisibility(View.GONE);
            } else {
                voiceMailViewHolder.subTitleView.setText(subTitle);
                voiceMailViewHolder.subTitleView.setVisibility(View.VISIBLE);
            }
        } else {
            voiceMailViewHolder.titleView.setText("");
            voiceMailViewHolder.subTitleView.setVisibility(View.GONE);
        }
        // Setting the item's resource id as the row id lets the listener tell items apart by the
        // id of the view it is given.
        voiceMailViewHolder.itemView.setId(resId);
    }

    public VoiceMailViewHolder onCreateViewHolder(ViewGroup view, int i) {
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies layout parameters.
        return new VoiceMailViewHolder(LayoutInflater.from(view.getContext()).inflate(ThemeColors.isDarkTheme() ? LayoutIds.adapter_voice_mail_dark : LayoutIds.adapter_voice_mail, view, false));
    }

    /**
     * Passing null removes the listener, after which clicks are only traced.
     */
    public void setOnVoiceMailItemClickListener(OnVoiceMailItemClickListener voiceMailItemClickListener) {
        listener = voiceMailItemClickListener;
    }
}
