/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.privatro.baselib.entities;

public class ControlModel {
}
