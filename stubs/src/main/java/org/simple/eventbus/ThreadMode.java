// Stand-in for AndroidEventBus' ThreadMode (org.simple:androideventbus, not served by any registry here).
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread (posted there when post() is called elsewhere). */
    MAIN,
    /** On the thread that calls post(). */
    POST,
    /** On a background thread. */
    ASYNC
}
