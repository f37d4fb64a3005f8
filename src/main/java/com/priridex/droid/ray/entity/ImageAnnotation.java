package com.priridex.droid.ray.entity;

/**
 * One annotation drawn on a patient file's image, as the server sends it with the file.
 */
public class ImageAnnotation {
}
