/*
 * A vertical, non-reversed linear layout manager whose smooth scroll brings the target item to the
 * top of the list. Each smoothScrollToPosition call builds a new inner scroller. That scroller
 * asks the enclosing manager for the scroll direction and always snaps to the start edge. The
 * State argument is not used.
 */
package com.torvetor.connect.common.views.customs;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(final Context context) {

        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {

        final RecyclerView.SmoothScroller smoothScroller;
        // A new scroller per call, so no position or state carries over between scroll requests.
        smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller {

        public PositionSmoothScroller(final Context context) {

            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(final int targetPosition) {

            // Uses the enclosing manager's direction toward the target, which follows this
            // manager's vertical orientation.
            return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {

            // Aligns the target's top with the list's top edge whether the scroll goes up or down;
            // the default would pick an edge based on direction.
            return SNAP_TO_START;
        }
    }
}
