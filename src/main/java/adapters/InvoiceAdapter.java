/*
 * Binds each invoice of a MyBillsResponse into a row whose layout follows the dark or light theme
 * in force when the holder is created. Binding formats the date in Sydney time with a pattern from
 * a string resource and strips its dots. It trims the cents from the amount. It shows the paid
 * tick only when the payment status equals a string resource, ignoring case. The PDF area's click
 * forwards that invoice's document URL to whatever listener is set at the moment of the click.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.StringUtils;

import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.mybills.models.MyBillsResponse;

import java.util.List;

/**
 * Lists the earlier bills under the latest one on the bills screen: date, amount, whether it is
 * paid, and a link that asks the listener to open the bill's PDF.
 */
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {

    /**
     * Told when a bill's PDF link is tapped.
     */
    public interface InvoiceListener {
        void onBillPdfRequested(String billPdfURL);
    }

    private final Context context;
    /**
     * Taken from the response once in the constructor; a null list yields zero rows.
     */
    private final List<MyBillsResponse.Invoice> invoices;
    private InvoiceListener listener;

    public InvoiceAdapter(Context context, MyBillsResponse myBillsResponse) {
        this.context = context;
        this.invoices = myBillsResponse.getInvoices();
    }

    public void setListener(InvoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme is checked only when a holder is inflated, so recycled holders keep the layout
        // chosen at that time.
        View view = LayoutInflater.from(parent.getContext()).inflate(ThemeColors.isDarkTheme() ? LayoutIds.adapter_mybills_v2_dark : LayoutIds.adapter_mybills_v2, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        final MyBillsResponse.Invoice invoice = invoices.get(position);

        // A zero timestamp counts as absent and leaves the date empty.
        String invoiceDate = "";
        if (invoice.getInvoiceDate() != 0) {
            invoiceDate = StringUtils.removeDots(DateUtils.formatTimestampSydney(invoice.getInvoiceDate(), context.getString(StringResourceIds.format_mybill_date)));
        }
        holder.dateText.setText(invoiceDate);
        // An empty string is set rather than skipping the call, so a recycled row does not keep
        // the previous bill's amount.
        holder.amountText.setText(StringUtils.hasValue(invoice.getInvoiceAmount()) ? StringUtils.stripCents(invoice.getInvoiceAmount()) : "");

        boolean paid = StringUtils.hasValue(invoice.getPaymentStatus())
                && invoice.getPaymentStatus().equalsIgnoreCase(context.getString(StringResourceIds.payBill_paymentStatus));
        // INVISIBLE rather than GONE keeps the tick's space in the layout whether or not the bill
        // is paid.
        holder.statusImage.setVisibility(paid ? View.VISIBLE : View.INVISIBLE);

        // A new listener is attached on every bind, capturing this row's invoice and replacing the
        // one left from the holder's previous binding.
        holder.pdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks; while it is null, taps do nothing.
                if (listener != null) {
                    listener.onBillPdfRequested(invoice.getDocumentURL());
                }
            }
        });
    }

    static class InvoiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateText;
        private final TextView amountText;
        private final ImageView statusImage;
        private final LinearLayout pdfLayout;

        InvoiceViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.textView_myBills_invoiceDate);
            amountText = view.findViewById(R.id.textView_myBills_invoiceAmount);
            statusImage = view.findViewById(R.id.imageView_myBills_invoiceStatus);
            pdfLayout = view.findViewById(R.id.linear_myBills_invoicePDF);
        }
    }
}
