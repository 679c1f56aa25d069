/*
 * Turns a tap on a text span into an accessibility action: a click builds a Bundle that holds this
 * span's id under the clickable-span key, then passes it to the host with the stored action code.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickSpan extends ClickableSpan {
    private final int spanId;
    private final ClickHost host;
    private final int actionCode;

    public AccessibleClickSpan(int spanId, ClickHost host, int actionCode) {
        this.spanId = spanId;
        this.host = host;
        this.actionCode = actionCode;
    }

    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.performAction(this.actionCode, args);
    }
}
