/*
 * Pairs a URL with a JSON request body held as a plain string in a serializable bean; nothing here
 * builds, parses or sends the JSON.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

public class CCBEntity implements Serializable{

    private String jsonRequestData;
    private String url;

    public String getJsonRequestData() {
        return jsonRequestData;
    }

    public String getUrl() {
        return url;
    }

    public void setJsonRequestData(String jsonRequestData) {
        this.jsonRequestData = jsonRequestData;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
