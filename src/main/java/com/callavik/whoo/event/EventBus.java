/*
 * Contract for posting events and for registering or unregistering their subscribers.
 */
package com.callavik.whoo.event;

public interface EventBus {
    public void post(Object o);

    public void register(Object o);

    public void unregister(Object o);
}
