/*
 * Read-only service type with an id and a service name.
 */
package com.fentefen.cnn.bean;

/**
 * 服务类型 (Facilitator/getService)
 */
public class ServiceTypeBean {
    private String id;
    private String service_name;

    public String getId() {
        return id;
    }

    public String getService_name() {
        return service_name;
    }
}
