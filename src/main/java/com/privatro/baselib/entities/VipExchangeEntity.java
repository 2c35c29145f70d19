/*
 * Public fields pay_type, order_id and body, with no methods or checks.
 */
package com.privatro.baselib.entities;

public class VipExchangeEntity {

  public String pay_type;
  public int order_id;
  public String body;
}
