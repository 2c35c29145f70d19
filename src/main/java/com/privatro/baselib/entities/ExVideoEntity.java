/*
 * Holds one video exchange task's progress, queue figures and result URL. The getIs methods derive
 * state from schedule and resultVal, and the two setters write the matching pairs.
 */
package com.privatro.baselib.entities;

/*
视频兑换的实体类
 */
public class ExVideoEntity {
    public int schedule;
    public int resultVal;
    public String videoUrl;//视频路径
    public int duration;//视频时常
    public int queueLeng;//排队人数
    public int queueTime;//排队时间
    public String taskId;

   public boolean  getIsCancelState(){
       return  resultVal==3;
   }

    public boolean getIsFailedState(){
        return resultVal==2;
    }

    public boolean getIsIllegalState(){
        return resultVal==4;
    }
    /**
     * Both values must match: schedule 2 with resultVal 1 is success, while resultVal 1 with
     * schedule 1 returns false.
     */
    public boolean getIsSuccessState(){

        return schedule==2 && resultVal==1;
    }
    public boolean getIsExchangingState(){
      return  schedule==1 && resultVal==0;
    }

  /**
   * Writes exactly the pair getIsSuccessState checks, just as setResultBorn writes the pair
   * getIsExchangingState checks.
   */
  public void setResultSuccess(){
      schedule=2;
      resultVal=1;
  }

    public void setResultBorn(){
        schedule=1;
        resultVal=0;
    }
}
