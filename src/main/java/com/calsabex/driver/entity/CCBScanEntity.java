/*
 * Holds a nested request description as plain mutable objects. The outer entity carries charset,
 * qr and url text plus a JsonRequestDataBean. That bean carries sign, signType and version text
 * plus a ReqDataBean of String fields. Every getter returns its field as stored and every setter
 * replaces it, so nothing is validated, parsed or copied on the way in or out. Fields are null
 * until their setter runs, so readers must check before use. A tree is assembled by building the
 * inner beans and setting each one into its parent.
 */
package com.calsabex.driver.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class shape;
 * adding, removing or retyping a field here makes previously serialized copies fail to load.
 */
public class CCBScanEntity implements Serializable {
    private String charset;
    /**
     * Serializing this object writes the whole nested tree, which is why JsonRequestDataBean and
     * ReqDataBean also implement Serializable; if either did not, a non-null value here would make
     * serialization throw NotSerializableException.
     */
    private JsonRequestDataBean jsonRequestData;
    private String qr;
    private String url;

    public String getCharset() {
        return charset;
    }

    public JsonRequestDataBean getJsonRequestData() {
        return jsonRequestData;
    }

    public String getQr() {
        return qr;
    }

    public String getUrl() {
        return url;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setJsonRequestData(JsonRequestDataBean jsonRequestData) {
        this.jsonRequestData = jsonRequestData;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Static nested, so instances need no enclosing CCBScanEntity and can be built on their own
     * before being passed to setJsonRequestData.
     */
    public static class JsonRequestDataBean implements Serializable {
        private ReqDataBean reqData;
        private String sign;
        private String signType;
        private String version;

        public ReqDataBean getReqData() {
            return reqData;
        }

        public String getSign() {
            return sign;
        }

        public String getSignType() {
            return signType;
        }

        public String getVersion() {
            return version;
        }

        public void setReqData(ReqDataBean reqData) {
            this.reqData = reqData;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Also static nested, so it is created independently and attached through setReqData.
         */
        public static class ReqDataBean implements Serializable {
            /**
             * Kept as text, not a number, so any formatting such as leading zeros or decimal
             * places passes through unchanged.
             */
            private String amount;
            private String branchNo;
            private String clientIP;
            private String date;
            private String dateTime;
            private String expireTimeSpan;
            private String merchantNo;
            private String orderNo;
            private String payNoticePara;
            private String payNoticeUrl;

            public String getAmount() {
                return amount;
            }

            public String getBranchNo() {
                return branchNo;
            }

            public String getClientIP() {
                return clientIP;
            }

            public String getDate() {
                return date;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getExpireTimeSpan() {
                return expireTimeSpan;
            }

            public String getMerchantNo() {
                return merchantNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getPayNoticePara() {
                return payNoticePara;
            }

            public String getPayNoticeUrl() {
                return payNoticeUrl;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBranchNo(String branchNo) {
                this.branchNo = branchNo;
            }

            public void setClientIP(String clientIP) {
                this.clientIP = clientIP;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setExpireTimeSpan(String expireTimeSpan) {
                this.expireTimeSpan = expireTimeSpan;
            }

            public void setMerchantNo(String merchantNo) {
                this.merchantNo = merchantNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setPayNoticePara(String payNoticePara) {
                this.payNoticePara = payNoticePara;
            }

            public void setPayNoticeUrl(String payNoticeUrl) {
                this.payNoticeUrl = payNoticeUrl;
            }
        }
    }
}
