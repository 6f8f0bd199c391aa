/*
 * Gson fills this tree by matching JSON keys to field names, so renaming a field silently leaves
 * it at its default. The nesting runs PayBean to DataBean to ResultBean to JsConfigBean. Each
 * level is null when its key is absent, so reading jsConfig needs a null check at every step. The
 * classes hold no logic, only getters and setters.
 */
package com.yd.ggj.bean;

/**
 * A pay answer (toPay, toPayByOrder, VipRecharge): the whole response. Field names are the JSON
 * keys, since RechargeVipActivity reads it with Gson. A data.status of "WECHAT_PAY" carries the
 * WeChat app-pay request in data.result.jsConfig.
 */
public class PayBean {

    /**
     * Stays 0 if the response has no code key, because Gson leaves absent primitives at their Java
     * default.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * status selects how result is read; only the WECHAT_PAY case is known to carry jsConfig, so
     * result may be null or empty for other statuses.
     */
    public static class DataBean {
        private String status;
        private ResultBean result;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }
    }

    public static class ResultBean {
        private JsConfigBean jsConfig;

        public JsConfigBean getJsConfig() {
            return jsConfig;
        }

        public void setJsConfig(JsConfigBean jsConfig) {
            this.jsConfig = jsConfig;
        }
    }

    /**
     * Holds the fields of a WeChat app-pay request as the server sent them, so every value is used
     * unchanged and sign must match the other fields exactly.
     */
    public static class JsConfigBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * A long rather than a String, so Gson must find a JSON number, or a string holding one. A
         * missing key leaves 0.
         */
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
