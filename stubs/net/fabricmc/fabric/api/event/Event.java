// Stand-in for Fabric API's Event: keeps the registered listeners and offers one invoker that calls them.
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    /** Calls every listener, in registration order; rebuilt after each registration. */
    protected volatile T invoker;

    /** The object through which the event is fired: calling it calls the listeners. */
    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
