package com.priridex.droid.bridge;

/**
 * The services a doctor's account can have enabled; NONE marks a link or screen that needs none.
 */
public enum Service {
    NONE,
    PROFILE,
    RAY,
    CONSULT,
    REACH,
    TRANSACTIONS,
    DORREZA
}
