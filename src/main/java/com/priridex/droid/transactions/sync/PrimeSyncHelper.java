package com.priridex.droid.transactions.sync;

/**
 * Brings the Prime (transactions) data up to date; the practice sync runs it at the end of every
 * full and periodic sync (AppointmentSync.flushPrimeSync). Whoever builds the practice sync
 * supplies it.
 */
public interface PrimeSyncHelper {

    void sync();
}
