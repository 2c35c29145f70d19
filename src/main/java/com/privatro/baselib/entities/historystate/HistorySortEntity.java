/*
 * Holds one function's history entry: task count, tip state, ids and name. The three getters map
 * isTip 0, 1 and 2 to their own flags; any other value makes all three false.
 */
package com.privatro.baselib.entities.historystate;

public class HistorySortEntity {

    /**
     * taskNum : 1222 待查看
     * isTip : 0 0：不带点；1：待查看；2：绿点点
     * funId : 100023
     * appFunTypeId : 0 0：工具、爆款仿写、预测爆款、生成转场、生成进度查询、预测情绪、自动生成标题、语音合成
     * funName : 工具
     */

    public int taskNum;
    public int isTip;
    public int funId;
    public int appFunTypeId;
    public String funName;

    public boolean getIsNoTip() {
        return isTip == 0;
    }

    public boolean getIsBorn() {
        return isTip == 1;
    }

    public boolean getIsSuccess() {
        return isTip == 2;
    }
}
