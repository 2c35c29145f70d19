/*
 * Holds one task file: its file type, URL and sort order.
 */
package com.privatro.baselib.entities.trailer;

public class MelteFenTaskListEntity {
    public int fileType;
    public String url; //地址
    public int sort; //排序
}
