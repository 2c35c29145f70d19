/*
 * Describes one video style with a sort order, an icon location, a display string, a numeric style
 * value and a supportSelectCharacter value. The constructor takes ints, but the fields are
 * Integer, so setters can store null. getVideoStyleList builds its list anew on every call, so
 * changes to a returned list or its entry do not reach later calls.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoStyleEnum implements Serializable {
    public VideoStyleEnum(int sort,String icon,String videoStyleStr,int videoStyle,int supportSelectCharacter){
        this.sort = sort;
        this.icon = icon;
        this.videoStyleStr = videoStyleStr;
        this.videoStyle = videoStyle;
        this.supportSelectCharacter = supportSelectCharacter;
    }

    /**
     * Creates a new ArrayList holding one fixed entry, so the returned list always has size 1. The
     * caller may add to it or remove from it freely.
     */
    public  static List<VideoStyleEnum>getVideoStyleList(){
        List<VideoStyleEnum> list1 =new ArrayList<>();
        list1.add(new VideoStyleEnum(1,"https://cdn.example/aibox/style/dongman2.0.jpg","动漫2.0",9,1));
        return list1;
    }


    /**
     * Declared after the constructor; field order does not affect it, because Java runs the
     * constructor body after field defaults are set.
     */
    public Integer sort;
    public String icon;
    public String videoStyleStr;
    public Integer videoStyle;
    public Integer supportSelectCharacter;


    public String getIcon() {
      return this.icon;
    }

    public Integer getSort() {
      return this.sort;
    }

    public Integer getSupportSelectCharacter() {
      return this.supportSelectCharacter;
    }

    public Integer getVideoStyle() {
      return this.videoStyle;
    }

    public String getVideoStyleStr() {
      return this.videoStyleStr;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public void setSort(Integer sort) {
      this.sort = sort;
    }

    public void setSupportSelectCharacter(Integer supportSelectCharacter) {
      this.supportSelectCharacter = supportSelectCharacter;
    }

    public void setVideoStyle(Integer videoStyle) {
      this.videoStyle = videoStyle;
    }

    public void setVideoStyleStr(String videoStyleStr) {
      this.videoStyleStr = videoStyleStr;
    }

}
