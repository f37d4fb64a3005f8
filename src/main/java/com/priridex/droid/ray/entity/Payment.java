package com.priridex.droid.ray.entity;

/**
 * One payment of a patient's record, as the server sends it with the patient.
 */
public class Payment {
}
