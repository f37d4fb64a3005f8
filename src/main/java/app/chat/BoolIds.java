/*
 * Holds two named int constants, readable without an instance.
 */
package app.chat;

/**
 * Raw resource ids.
 */
public final class BoolIds {
    public static final int consult_ping = 2131820544;
    public static final int places_keep = 2131820547;
}
