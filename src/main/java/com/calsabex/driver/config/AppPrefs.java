/*
 * Typed getters and setters over SharedPrefUtil for app-wide flags and cached values, all using
 * the context from AppContextHolder. Each method reads or writes one fixed key. Getters pass a
 * default that applies when the key is absent, then cast the result to the expected type. If a key
 * was stored with another type, the cast throws ClassCastException. The Latitude, Longitude and
 * Telephone keys are also read by UserSession, so both classes see the same stored values.
 */
package com.calsabex.driver.config;

import com.calsabex.driver.util.AppContextHolder;
import com.calsabex.driver.util.SharedPrefUtil;

public class AppPrefs {

    public static void setDriverStatus(int statusCode) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "DRIVERS__STATUS", statusCode);
    }

    public static void setMemberStatus(int statusCode) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "member_status", statusCode);
    }

    public static boolean isBannerVisible() {
        // Visibility flags default to true, so the banner shows until false has been stored.
        return (boolean) SharedPrefUtil.getValue(AppContextHolder.getContext(), "banner_visable", true);
    }

    public static void setBannerVisible(boolean visible) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "banner_visable", visible);
    }

    public static boolean isUpdateVisible() {
        return (boolean) SharedPrefUtil.getValue(AppContextHolder.getContext(), "UPDATE_VISABLE", true);
    }

    public static void setUpdateVisible(boolean update_visable) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "UPDATE_VISABLE", update_visable);
    }

    public static String getBannerData() {
        // Empty string when no banner data has been cached.
        return (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "BANNER_DATA_STRING", "");
    }

    public static void setBannerData(String data) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "BANNER_DATA_STRING", data);
    }

    public static boolean isNoticeVisible() {
        return (boolean) SharedPrefUtil.getValue(AppContextHolder.getContext(), "Notice_Visiable", true);
    }

    public static void setNoticeVisible(boolean noticeVisible) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "Notice_Visiable", noticeVisible);
    }

    public static void setSkipPage(int skipPage) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "Skip_Page", skipPage);
    }

    public static int getSkipPage() {
        // 0 when no skip page was ever stored.
        return (int) SharedPrefUtil.getValue(AppContextHolder.getContext(), "Skip_Page", 0);
    }

    public static double getLatitude() {
        // Coordinates are stored as strings. A missing key parses "0" to 0.0, while a stored
        // non-numeric string makes Double.valueOf throw NumberFormatException.
        Double latitude = Double.valueOf((String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "Latitude", "0"));
        return latitude;
    }

    public static double getLongitude(){
        Double longitude = Double.valueOf((String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "Longitude", "0"));
        return longitude;
    }

    public static String getBizCityName(){
        // A fixed city name is the fallback when none has been saved.
        String bizCityName = (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "bizCityName", "深圳市");
        return bizCityName;
    }

    /**
     * Biz_City_Status is only written here; this class has no getter for it.
     */
    public static void setBizCityStatus(boolean bizCityStatus) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "Biz_City_Status", bizCityStatus);
    }

    public static void setBizCityName(String bizCityName) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "bizCityName", bizCityName);
    }

    public static void setIdCard(String idCard) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "IdCard", idCard);
    }

    public static void setMemberVisible(boolean memberVisiable) {
        SharedPrefUtil.putValue(AppContextHolder.getContext(), "member_visable", memberVisiable);
    }

    public static String getTelephone() {
        // Same key as UserSession.getTelephone, which reads it through MyApplication's context
        // instead.
        return (String) SharedPrefUtil.getValue(AppContextHolder.getContext(), "Telephone", "");
    }
}
