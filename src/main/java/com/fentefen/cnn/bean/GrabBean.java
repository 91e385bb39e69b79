package com.fentefen.cnn.bean;

/**
 * 抢单 (Subscribe/cluesAlertWindow: status 1 先确认; Subscribe/buyDispatch: 抢单记录log_id)
 */
public class GrabBean {
    private int status;
    private String log_id;

    public int getStatus() {
        return status;
    }

    public String getLog_id() {
        return log_id;
    }
}
