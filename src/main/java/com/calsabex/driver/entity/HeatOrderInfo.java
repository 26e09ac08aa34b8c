/*
 * Serializable container pairing a list of coordinate points with a separate integer size. The two
 * are set independently, so size is not computed from the list and can differ from points.size().
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单热力图: points 的 x 为经度, y 为纬度
 */
public class HeatOrderInfo implements Serializable {
    private List<PointsBean> points;
    private int size;

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * 热力点
     */
    public static class PointsBean implements Serializable {
        /**
         * Doubles default to 0.0, so a point with unset coordinates lands at 0,0.
         */
        private double x;
        private double y;

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }
}
