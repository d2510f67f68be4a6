package com.torsarix.wifiapp.model.repository.map.datasource;

/**
 * Answer of the CartoDB Maps API when a map is instantiated: the layer group and the CDN hosts its
 * tiles are served from.
 */
public class InitCartoDBResponse {

    private String layergroupid;
    private CdnUrl cdn_url;

    public String getLayergroupid() {
        return layergroupid;
    }

    public CdnUrl getCdn_url() {
        return cdn_url;
    }

    public static class CdnUrl {
        private String http;
        private String https;

        public String getHttp() {
            return http;
        }

        public String getHttps() {
            return https;
        }
    }
}
