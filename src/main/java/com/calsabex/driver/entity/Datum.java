/*
 * Generic wrapper pairing a page text value with a list of T, with a toString for logging.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;
import java.util.List;

public class Datum<T> implements Serializable {

    private String pageDatum;
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public String getPageDatum() {
        return pageDatum;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setPageDatum(String pageDatum) {
        this.pageDatum = pageDatum;
    }

    @Override
    public String toString() {
        // Prints data through the list's own toString, which calls each element's toString, and
        // prints null when data is unset.
        return "Datum{" +
                "pageDatum='" + pageDatum + '\'' +
                ", data=" + data +
                '}';
    }
}
