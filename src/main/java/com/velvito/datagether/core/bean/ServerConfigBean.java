/*
 * Holder for the first-load server configuration: download entries, each with a title and a
 * relative url, and intro texts keyed by service tab index.
 */
package com.velvito.datagether.core.bean;

import java.util.List;

/**
 * Server config from /searchData/firstLoad: the sample files of the service screen and the intro
 * text of each service tab.
 */
public class ServerConfigBean {
    /**
     * Private and with no setter, so only reflective deserialization fills it; it is null until
     * then.
     */
    private List<ServiceDownload> serviceDownloadList;
    private List<ServiceIntroduce> serviceIntroduces;

    public List<ServiceDownload> getServiceDownloadList() {
        return serviceDownloadList;
    }

    public List<ServiceIntroduce> getServiceIntroduces() {
        return serviceIntroduces;
    }

    /**
     * url is relative to the server url, e.g. "download/report.pdf".
     */
    public static class ServiceDownload {
        /**
         * The title is shown to the user; the url is joined to the server url before use.
         */
        public String title;
        public String url;
    }

    /**
     * type is the index of the service tab the content belongs to.
     */
    public static class ServiceIntroduce {
        /**
         * A type of 0 belongs to the first service tab, 1 to the second, and so on.
         */
        private int type;
        private String content;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
