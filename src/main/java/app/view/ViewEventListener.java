/*
 * Receives click and touch events for a view; onTouch returns nothing.
 */
package app.view;

import android.view.MotionEvent;
import android.view.View;

public interface ViewEventListener {

    void onClick(View v);

    void onTouch(View v, MotionEvent event);
}
