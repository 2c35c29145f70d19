/*
 * Lists the image aspect choices, each with a display name, an icon and a size string written as
 * width*height.
 */
package app.aitool.model;

import com.privatro.baselib.R;

public enum ImageSize {
    fang("方形",R.mipmap.sd_fang,"512*512"),
    shu("竖屏",R.mipmap.sd_shu,"480*832"),
    heng("横屏",R.mipmap.sd_heng,"832*480");

    ImageSize(String name, int icon,String size){
        this.name = name;
        this.size = size;
        this.icon = icon;
    }

    public String name;
    public String size;
    public int icon;
}
