package com.lansarix.sport.bean;

/**
 * A preset reason for rejecting an approval, from APP_Get_ApproveMsg_List.
 */
public class FailedBean {
    /**
     * The reason text. It is null when the reply has no approvemsg.
     */
    private String approvemsg;

    public String getApprovemsg() {
        return approvemsg;
    }

    public void setApprovemsg(String approvemsg) {
        this.approvemsg = approvemsg;
    }
}
