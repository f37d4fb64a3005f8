package com.priridex.droid.ray.entity;

/**
 * The treatments of a patient's record, as the server sends them; Treatment is one of them.
 */
public class Treatments {

    public static class Treatment {
    }
}
