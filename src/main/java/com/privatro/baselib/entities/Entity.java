/*
 * Public fields for a payment type, a body string and an integer order id, with no behavior.
 */
package com.privatro.baselib.entities;

public class Entity {
    public String pay_type;
    public String body;
    public int order_id;
}
