/*
 * Counter shared across threads through synchronized methods; increment resets it to 0 on reaching
 * 32767.
 */
package bravovex.prosocket;

/**
 * Счетчик с синхронизацией.
 */
public class SynchronizedCounter {
    private int c = 0;

    public synchronized void increment() {
        if(++c == 32767) c = 0;
    }

    public synchronized void decrement() {
        c--;
    }

    public synchronized int value() {
        return c;
    }

}
