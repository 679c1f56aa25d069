/*
 * Wraps a dispatcher under a fixed display name. Dispatch calls go to the wrapped dispatcher,
 * while timed calls go to a delay chosen once in the constructor: the wrapped dispatcher itself if
 * it implements X_2, otherwise U_2.a(). Because the choice is made at construction, later changes
 * to the wrapped object do not change which delay is used.
 */
package channels;

import S6.U_2;
import S6.X_2;
import S6.f0_2;

public final class DelegatingDispatcher extends S6.J_2 implements X_2 {
    private final X_2 delay;
    private final S6.J_2 dispatcher;
    private final String name;

    public DelegatingDispatcher(S6.J_2 dispatcher, String name) {
        this.dispatcher = dispatcher;
        this.name = name;
        // Falls back to the default delay when the wrapped dispatcher provides none.
        X_2 dispatcherDelay = dispatcher instanceof X_2 ? (X_2) dispatcher : null;
        this.delay = dispatcherDelay == null ? U_2.a() : dispatcherDelay;
    }

    @Override
    public void d0(z6.i_2 context, Runnable block) {
        this.dispatcher.d0(context, block);
    }

    @Override
    public void i(long time, S6.n_2 continuation) {
        // Timed calls use the delay picked at construction, which may be a different object from
        // the dispatcher.
        this.delay.i(time, continuation);
    }

    @Override
    public void n0(z6.i_2 context, Runnable block) {
        this.dispatcher.n0(context, block);
    }

    @Override
    public boolean p0(z6.i_2 context) {
        return this.dispatcher.p0(context);
    }

    @Override
    public String toString() {
        // Prints the supplied name, not the wrapped dispatcher's own text.
        return this.name;
    }

    @Override
    public f0_2 z(long time, Runnable block, z6.i_2 context) {
        return this.delay.z(time, block, context);
    }
}
