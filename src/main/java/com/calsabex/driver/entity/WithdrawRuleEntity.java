/*
 * Holds a title and a list of rule lines as a serializable bean.
 */
package com.calsabex.driver.entity;

import com.calsabex.driver.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class WithdrawRuleEntity implements Serializable{

    private String title;
    private List<String> rules;

    public List<String> getRules() {
        return rules;
    }

    /**
     * Returns "" whenever StringUtils.isEmpty holds for the stored title, otherwise the title
     * itself; rules get no such substitution.
     */
    public String getTitle() {
       return  StringUtils.isEmpty(title)?"":title;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
