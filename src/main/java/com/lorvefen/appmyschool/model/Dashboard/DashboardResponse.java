/*
 * Holds the four member counts that Gson decodes from a dashboard JSON reply, split into paid and
 * unpaid for both direct and level members, with plain getters and setters. Each value stays a
 * string as sent, and a key missing from the JSON leaves its field null.
 */
package com.lorvefen.appmyschool.model.Dashboard;

import com.google.gson.annotations.SerializedName;

public class DashboardResponse {
    /**
     * Gson matches JSON keys through these annotation strings, so the Java field names can change
     * freely but the strings must match the server's keys.
     */
    @SerializedName("paid_direct_member")
    private String paidDirectMember;

    @SerializedName("unpaid_direct_member")
    private String unpaidDirectMember;

    @SerializedName("paid_level_member")
    private String paidLevelMember;

    @SerializedName("unpaid_level_member")
    private String unpaidLevelMember;

    public String getPaidDirectMember() {
        return paidDirectMember;
    }

    public void setPaidDirectMember(String paidDirectMember) {
        this.paidDirectMember = paidDirectMember;
    }

    public String getUnpaidDirectMember() {
        return unpaidDirectMember;
    }

    public void setUnpaidDirectMember(String unpaidDirectMember) {
        this.unpaidDirectMember = unpaidDirectMember;
    }

    public String getPaidLevelMember() {
        return paidLevelMember;
    }

    public void setPaidLevelMember(String paidLevelMember) {
        this.paidLevelMember = paidLevelMember;
    }

    public String getUnpaidLevelMember() {
        return unpaidLevelMember;
    }

    public void setUnpaidLevelMember(String unpaidLevelMember) {
        this.unpaidLevelMember = unpaidLevelMember;
    }
}
