package com.priridex.droid.common.model.profile;

/**
 * An item that ProfileUtils.getDiff can compare across two lists: items with the same id are the
 * same item, and equals tells whether it changed.
 */
public interface DiffInterface {

    String getId();
}
