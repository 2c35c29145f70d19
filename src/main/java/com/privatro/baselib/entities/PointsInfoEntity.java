/*
 * An empty class with no fields or methods.
 */
package com.privatro.baselib.entities;

public class PointsInfoEntity {
}
