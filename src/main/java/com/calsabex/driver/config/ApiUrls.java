/*
 * Supplies the base URL for each backend group. If the calsabex.api.base system property is set
 * and non-empty, it returns that value plus a per-group path; otherwise it returns a fixed host.
 */
package com.calsabex.driver.config;

import java.util.Random;

/**
 * 业务接口域名
 *
 */
public class ApiUrls {

    /**
     * Shared generator, used only to pick the API host.
     */
    private static final Random random = new Random();

    /**
     * 系统属性 calsabex.api.base（如 http://127.0.0.1:8080/）把所有域名指向同一台服务器；未设置时用下面的域名
     */
    private static String override(String path) {
        String base = System.getProperty("calsabex.api.base");
        return base == null || base.isEmpty() ? null : base + path;
    }

    public static String getApiBaseUrl() {
        // override("") only tests whether the property is set; each getter then calls override
        // again with its own suffix, so the property is read twice per call.
        if (override("") != null) {
            return override("");
        }
        // Each call picks either host with equal chance, so two calls may return different hosts.
        if (random.nextBoolean()) {
            return "https://api.freight.example/";
        } else {
            return "https://api2.freight.example/";
        }
    }

    public static String getOssBaseUrl() {
        if (override("") != null) {
            return override("oss/");
        }
        return "http://oss.freight.example/";
    }

    public static String getCommonBaseUrl() {
        if (override("") != null) {
            return override("");
        }
        return "https://common.api.freight.example/";
    }

    public static String getManagerBaseUrl() {
        if (override("") != null) {
            return override("driver_guild/");
        }
        return "https://manager.api.freight.example/driver_guild/";
    }

    public static String getH5BaseUrl() {
        if (override("") != null) {
            return override("h5/");
        }
        return "https://h5.freight.example/";
    }
}
