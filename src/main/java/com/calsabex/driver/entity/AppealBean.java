/*
 * Carries an appeal's type code and text as a serializable pair with plain accessors; toString
 * renders both fields in a fixed form.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class AppealBean implements Serializable{
    /**
     * appealContent
     * appealType
     */

    private String appealContent;
    private int appealType;

    public String getAppealContent() {
        return appealContent;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    @Override
    public String toString() {
        // A null appealContent prints as the word null inside the quotes, e.g.
        // AppealBean{appealType=2, appealContent='null'}.
        return "AppealBean{" +
                "appealType=" + appealType +
                ", appealContent='" + appealContent + '\'' +
                '}';
    }
}
