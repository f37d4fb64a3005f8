package com.priridex.droid.ray.entity;

/**
 * A link between a patient and one of the practice's patient groups.
 */
public class JunctionPatientGroup {

    public Integer patientLocalId;
    public Integer patientPriridexId;
    public Integer groupId;

    public JunctionPatientGroup(Integer patientLocalId, Integer patientPriridexId, Integer groupId) {
        this.patientLocalId = patientLocalId;
        this.patientPriridexId = patientPriridexId;
        this.groupId = groupId;
    }
}
