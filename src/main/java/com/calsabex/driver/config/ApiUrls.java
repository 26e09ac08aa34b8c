package com.calsabex.driver.config;

import java.util.Random;

/**
 * 业务接口域名
 *
 */
public class ApiUrls {

    /**
     * Shared by every call, so each call to getApiBaseUrl makes an independent choice.
     */
    private static final Random random = new Random();

    /**
     * Each call returns one of two hosts with equal chance. Callers that need a single host must
     * keep the first result.
     */
    public static String getApiBaseUrl() {
        if (random.nextBoolean()) {
            return "https://api.freight.example/";
        } else {
            return "https://api2.freight.example/";
        }
    }

    public static String getOssBaseUrl() {
        return "http://oss.freight.example/";
    }

    public static String getCommonBaseUrl() {
        return "https://common.api.freight.example/";
    }

    public static String getManagerBaseUrl() {
        return "https://manager.api.freight.example/driver_guild/";
    }

    public static String getH5BaseUrl() {
        return "https://h5.freight.example/";
    }
}
