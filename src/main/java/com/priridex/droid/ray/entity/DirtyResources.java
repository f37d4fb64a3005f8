package com.priridex.droid.ray.entity;

/**
 * A local record whose upload to the server failed: which resource, the server's answer and when.
 */
public class DirtyResources {

    public Long resourceLocalId;
    public Long resourcePriridexId;
    public String resourceName;
    public String message;
    public Integer statusCode;
    public String methodType;
    public String createdAt;
    public String modifiedAt;
}
