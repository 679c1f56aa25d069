/*
 * Gives subclasses a no-argument constructor that passes 0 to the common.BaseHandlerHolder
 * constructor.
 */
package app.binder.support;

public abstract class DefaultHandlerBase extends common.BaseHandlerHolder {
    protected DefaultHandlerBase() {
        super(0);
    }
}
