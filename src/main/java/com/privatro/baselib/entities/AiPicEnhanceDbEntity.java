/*
 * An empty class that declares no fields and no methods.
 */
package com.privatro.baselib.entities;

public class AiPicEnhanceDbEntity {
}
