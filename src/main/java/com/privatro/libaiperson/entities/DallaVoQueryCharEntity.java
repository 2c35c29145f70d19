package com.privatro.libaiperson.entities;

/**
 * @des 预览分身形象视频接口返回
 * schedule		int		形象生成进度	0排队中 1生成中 2成功 3失败
 * sourceUrl		string		形象地址
 * pic_url		string		形象截图	展示失败时使用
 * reason		string		失败理由	展示失败时使用
 * waitTime		int		预计等待时间	只有在人队列时才有效
 * queueLeng		int		队列长度	只有在人队列时才有效
 */
public class DallaVoQueryCharEntity {
    public String taskId;
    public int generateTime;//生成形象的时间
    public int id;//形象ID

    /**
     * Same schedule codes as DallaVoCharacterEntity, so both classes' getters must stay in step.
     */
    public int schedule;//0-排队中 1-生成中 2-生成成功 3-生成失败 5-检测审核不过有敏感词汇
    public int queueLeng;//只有在人队列时才有效
    public int waitTime;//只有在人队列时才有效

    public String sourceUrl;//用于授权后的形象视频展示
    public String pic_url;//用于预览的形象截图(用户上传的自拍图)
    public String reason;//失败原因

    public boolean getIsBorn() {
        return schedule == 1;
    }

    public boolean getIsFailed() {
        return schedule == 3;
    }

    public boolean getIsIllegal() {
        return schedule == 5;
    }

    public boolean getIsInline() {
        return schedule == 0;
    }

    public boolean getIsSuccess() {
        return schedule == 2;
    }

    /**
     * Forces the success state locally without changing sourceUrl or reason.
     */
    public void setResultSuccess() {
        this.schedule = 2;
    }

}
