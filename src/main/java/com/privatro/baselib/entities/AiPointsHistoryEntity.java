package com.privatro.baselib.entities;

/**
 * One line of the points history (getPointsHistoryData): what the points were spent or earned on,
 * when, the change and the balance after it. id is the paging cursor.
 */
public class AiPointsHistoryEntity {

    private Integer id;
    private String notes;
    private String date;
    private String changePoints;
    private String balancePoints;

    public Integer getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getDate() {
        return date;
    }

    public String getChangePoints() {
        return changePoints;
    }

    public String getBalancePoints() {
        return balancePoints;
    }
}
