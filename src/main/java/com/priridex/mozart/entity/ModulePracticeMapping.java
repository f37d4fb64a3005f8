package com.priridex.mozart.entity;

/**
 * A row tying a module to a practice that has it.
 */
public class ModulePracticeMapping {

    public Integer practiceId;
    public Integer moduleId;
}
