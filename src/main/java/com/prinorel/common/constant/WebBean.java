/*
 * Gson fills these fields by name from the backend's JSON. pushTime is a boxed Long, so it stays
 * null when the answer omits it.
 */
package com.prinorel.common.constant;

/**
 * The backend's app detail: comma-separated domains, the time of the update prompt, and the
 * version and download url of the update.
 */
public class WebBean {
    public String domainName;
    public Long pushTime;
    public String version;
    public String url;

    public String getDomainName() {
        return domainName;
    }

    public Long getPushTime() {
        return pushTime;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
