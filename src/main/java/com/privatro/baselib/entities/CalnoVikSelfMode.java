package com.privatro.baselib.entities;

//这个类是录制音频然后以原来电子相册原来的封面为背景进行录制保存，代表录制播放模式
//点击预览音频的音频区域，有波形显示，
public class CalnoVikSelfMode {
    /**
     * May hold either a remote path or a cache path; callers must handle both.
     */
    public String audioPath;//音频地址或者缓存地址
    public int audioWave;//音频波峰，请按照波峰大小进行整型返回
    public boolean isBorn;//判断是否在音频生成中还是生成好了
    public int points;//音频点个数
    public String videoPath;//网页地址或者本地缓存地址
}
