package com.priridex.droid.ray.entity;

/**
 * One invoice of a patient's record, as the server sends it with the patient.
 */
public class Invoice {
}
