package com.priridex.droid.ray.entity;

/**
 * The prescriptions of a patient's record, as the server sends them; Prescription is one of them.
 */
public class Prescriptions {

    public static class Prescription {
    }
}
