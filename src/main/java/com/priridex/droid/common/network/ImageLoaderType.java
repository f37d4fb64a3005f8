package com.priridex.droid.common.network;

/**
 * Which image loader (and so which cache and request headers) fetches a picture: Ray thumbnails,
 * Ray files, consult chat pictures, or the default one.
 */
public enum ImageLoaderType {
    DEFAULT,
    RAY,
    RAY_FILES,
    CONSULT
}
