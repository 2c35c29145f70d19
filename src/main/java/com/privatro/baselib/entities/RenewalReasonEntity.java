/*
 * Pairs a numeric reason id with its display text.
 */
package com.privatro.baselib.entities;

public class RenewalReasonEntity {
    public int id;
    public String reason;
    public RenewalReasonEntity(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

}
