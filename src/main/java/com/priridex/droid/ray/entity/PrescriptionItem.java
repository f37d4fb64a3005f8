package com.priridex.droid.ray.entity;

/**
 * An entry of a prescription as the prescription screens list it: a drug line, or a template.
 */
public interface PrescriptionItem {
}
