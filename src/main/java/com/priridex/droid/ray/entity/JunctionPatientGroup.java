package com.priridex.droid.ray.entity;

/**
 * A link between a patient and one of the practice's patient groups.
 */
public class JunctionPatientGroup {

    public Integer patientLocalId;
    public Integer patientPriridexId;
    public Integer groupId;
}
