/*
 * Serializable ranking payload made of two preformatted strings and a list of entries. Each entry
 * is a nested static InfoListBean carrying display data, a driver id and a rank. All values are
 * plain fields behind getters and setters. The order of infoList and the rank numbers are kept
 * exactly as set and are never checked against each other.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜: 我的排名文字, 统计周期文字和排名列表
 */
public class RankingInfo implements Serializable {
    /**
     * Already text, so no number formatting happens here.
     */
    private String myRankStr;
    private String cycleTimeStr;
    /**
     * Null until set; callers see a null list and an empty list as different states.
     */
    private List<InfoListBean> infoList;

    public String getMyRankStr() {
        return myRankStr;
    }

    public void setMyRankStr(String myRankStr) {
        this.myRankStr = myRankStr;
    }

    public String getCycleTimeStr() {
        return cycleTimeStr;
    }

    public void setCycleTimeStr(String cycleTimeStr) {
        this.cycleTimeStr = cycleTimeStr;
    }

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    /**
     * 排名条目, rank 从 1 开始
     */
    public static class InfoListBean implements Serializable {
        private String chineseName;
        /**
         * Kept as received text, with no formatting or masking applied here.
         */
        private String tel;
        private String infoStr;
        private String picUrl;
        /**
         * Primitive int, so an unset driver reads as 0.
         */
        private int driverId;
        /**
         * Stored as given and not tied to the entry's position. For example, the third entry may
         * carry rank 3 or any other value.
         */
        private int rank;

        public String getChineseName() {
            return chineseName;
        }

        public void setChineseName(String chineseName) {
            this.chineseName = chineseName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getInfoStr() {
            return infoStr;
        }

        public void setInfoStr(String infoStr) {
            this.infoStr = infoStr;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
