/*
 * Scrolls short avatar-and-text comment items across the view one at a time, at random intervals,
 * in a loop. A Handler message loop drives it: CODE_STARTUP hands off to CODE_SHOWING, which shows
 * the item at currentIndex and reschedules itself, and CODE_END starts again from the first item
 * when repeat is set. Each item is inflated through the host's VipPayActivity, placed on a
 * randomly chosen row and moved leftward with an ObjectAnimator. The constructor fills commentMap
 * with fixed lists keyed by label, while the loop plays the comments field and sizes rows from the
 * dimensions cached in onLayout.
 */
package com.privatro.metasearchaichat.widgets;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.entities.CommentEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageLoader;
import app.debug.BarrageAnimListener;
import com.privatro.metasearchaichat.ui.VipPayActivity;
import com.privatro.metasearchaichat.ui.VipPayBarrageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AiBoxBarrageWidget extends FrameLayout {
    /**
     * Message codes for the handler loop; their values only need to differ from each other.
     */
    private static final int CODE_STARTUP = 1000;
    private static final int CODE_SHOWING = 1001;
    private static final int CODE_END = 1002;

    /**
     * Log tag used for the CODE_END trace.
     */
    public final String tag = "AiBoxBarrageWidget";
    /**
     * The list the handler walks in order; when it is null a pass ends at once without showing
     * anything.
     */
    public List<CommentEntity> comments;
    /**
     * Checked before every item. Clearing it turns the next CODE_SHOWING into CODE_END, which
     * resets the index to 0, and the following pass then stops the loop.
     */
    public boolean running;
    public LinearInterpolator interpolator;
    public int viewWidth;
    public int viewHeight;
    public BarrageHost host;
    /**
     * Index of the next comment to show; it advances only after showNextComment has read it and is
     * reset to 0 by CODE_END.
     */
    public int currentIndex;
    /**
     * Number of horizontal rows that getItemRandomY splits the height into.
     */
    public int displayLines = 10;
    public boolean repeat = true;
    public long animationTime = 6000;
    /**
     * Lower and upper bounds, in milliseconds, of the random gap between two items.
     */
    public long minIntervalTime = 1000;
    public long maxIntervalTime = 3000;
    /**
     * 1-based row of the last item, so the next item lands on a different row; -1 means no row has
     * been chosen yet.
     */
    public int lastRandomLine = -1;
    public HashMap<String, List<CommentEntity>> commentMap;
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_STARTUP:
                    // Startup only forwards to the showing step, so the first item appears without
                    // delay.
                    handler.sendEmptyMessage(CODE_SHOWING);
                    break;
                case CODE_SHOWING:
                    // Any of these three checks ends the pass through CODE_END, which then decides
                    // whether to start over.
                    if (!running) {
                        handler.sendEmptyMessage(CODE_END);
                        break;
                    }
                    if (comments == null) {
                        handler.sendEmptyMessage(CODE_END);
                        break;
                    }
                    // Reaching the end of the list is the normal way a pass finishes.
                    if (currentIndex >= comments.size()) {
                        handler.sendEmptyMessage(CODE_END);
                        break;
                    }
                    // The item is shown before the index moves because showNextComment reads
                    // comments.get(currentIndex).
                    showNextComment(AiBoxBarrageWidget.this);
                    currentIndex++;
                    //下一次执行
                    long intervalTime = maxIntervalTime - minIntervalTime;
                    long dv = 0;
                    // If the maximum is not above the minimum, the span is zero or negative, dv
                    // stays 0 and every gap is exactly minIntervalTime.
                    if (intervalTime > 0)
                        dv = (long) (Math.random() * intervalTime);
                    long delay = minIntervalTime + dv;
                    handler.sendEmptyMessageDelayed(CODE_SHOWING, delay);
                    break;
                case CODE_END:
                    Log.d(tag, "CODE_END");
                    // A zero index means no item was shown since the last reset, as with an empty
                    // list or the pass after running was cleared. Stopping in that case keeps
                    // CODE_SHOWING and CODE_END from bouncing between each other forever.
                    if (repeat && currentIndex != 0) {
                        currentIndex = 0;
                        handler.sendEmptyMessage(CODE_SHOWING);
                    }
                    break;
            }
        }
    };

    /**
     * Fills fixed comment lists and registers them in commentMap under feature labels. The handler
     * reads the comments field, not this map.
     */
    public AiBoxBarrageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<CommentEntity> list0 = new ArrayList<>();
        List<CommentEntity> list1 = new ArrayList<>();
        List<CommentEntity> list2 = new ArrayList<>();
        List<CommentEntity> list3 = new ArrayList<>();
        List<CommentEntity> list4 = new ArrayList<>();
        List<CommentEntity> list5 = new ArrayList<>();
        List<CommentEntity> list6 = new ArrayList<>();
        List<CommentEntity> list7 = new ArrayList<>();
        List<CommentEntity> list8 = new ArrayList<>();
        List<CommentEntity> list9 = new ArrayList<>();
        List<CommentEntity> list10 = new ArrayList<>();
        List<CommentEntity> list11 = new ArrayList<>();
        commentMap = new HashMap<>();
        list0.add(new CommentEntity("https://avatars.example/01.jpg", "用户01", "我用这款App作的视频赚了几千块，这一键生成视频的功能太赞了！"));
        list0.add(new CommentEntity("https://avatars.example/01.jpg", "用户01", "一键成片功能节省了大量时间，效果丝毫不打折扣，视频做出来简直完美！"));
        list0.add(new CommentEntity("https://avatars.example/02.jpg", "用户02", "我把这App做出的视频发布到其他平台，每次都能收获好多赞！"));
        list0.add(new CommentEntity("https://avatars.example/03.jpg", "用户03", "一键成片功能真的是福音，视频制作过程简单快捷，效果却非常好。"));
        list0.add(new CommentEntity("https://avatars.example/04.jpg", "用户04", "这一键成片的功能也太强大了，剧本、分镜、剪辑点两下就能搞定！"));
        list0.add(new CommentEntity("https://avatars.example/05.jpg", "用户05", "这App只要两步剧本、脚本、剪辑都做好了，关键出来的视频还挺精致"));
        list0.add(new CommentEntity("https://avatars.example/06.jpg", "用户06", "一键成片的功能太强大了，操作简单，视频效果却一点都不马虎。"));
        list0.add(new CommentEntity("https://avatars.example/07.jpg", "用户07", "一键生成太给力了，剧本、分镜和剪辑全搞定，简直就是神器！"));
        list0.add(new CommentEntity("https://avatars.example/08.jpg", "用户08", "一键生成功能让我几步操作就能得到满意的成品，真的很赞。"));

        list1.add(new CommentEntity("https://avatars.example/09.jpg", "用户09", "成了会员以后，文生图可以无限用。生成速度也不慢，图片质量也不错。"));
        list1.add(new CommentEntity("https://avatars.example/10.jpg", "用户10", "Deep人工智能AI的文生图功能不仅简单易用，生成的图片还特别精美"));
        list1.add(new CommentEntity("https://avatars.example/11.jpg", "用户11", "再也不用为找不到合适的图片而烦恼了。这款APP生成图片速度快质量还好"));
        list1.add(new CommentEntity("https://avatars.example/12.jpg", "用户12", "文生图里能选的风格真不少，漫画、人像、风景等等，应有尽有。"));
        list1.add(new CommentEntity("https://avatars.example/13.jpg", "用户13", "Deep人工智能AI绝对值得冲！文生图功能操作简单，效果还非常惊艳！"));
        list1.add(new CommentEntity("https://avatars.example/14.jpg", "用户14", "简直不敢相信这么简单的操作能生成这么漂亮的图片！"));

        list2.add(new CommentEntity("https://avatars.example/09.jpg", "用户09", "我尝试了AI音乐生成器，它根据我的喜好定制了一首曲子，听起来就像是为我量身定做的一样。"));
        list2.add(new CommentEntity("https://avatars.example/10.jpg", "用户10", "太神奇了，这个应用的AI能够理解我的情绪并创作出相应的音乐，每次听都有不同的感受。"));
        list2.add(new CommentEntity("https://avatars.example/11.jpg", "用户11", "作为一名音乐制作人，这个应用给了我很多灵感。AI生成的音乐质量超出了我的预期。"));
        list2.add(new CommentEntity("https://avatars.example/12.jpg", "用户12", "我对这个应用的AI音乐生成功能印象深刻。它不仅能够创作音乐，还能根据我的反馈进行调整，非常智能。"));
        list2.add(new CommentEntity("https://avatars.example/13.jpg", "用户13", "这个应用的AI音乐生成器让我体验到了科技与艺术的完美结合。音乐既现代又富有情感，强烈推荐！"));
        list2.add(new CommentEntity("https://avatars.example/14.jpg", "用户14", "我对这个应用的AI音乐生成器非常满意。它不仅提供了高质量的音乐，还让我体验到了创作的乐趣。"));

        list7.add(new CommentEntity("https://avatars.example/15.jpg", "用户15", "里面的聊一聊功能，不懂的事情问问他，立马就能得到答案，什么问题都行"));
        list7.add(new CommentEntity("https://avatars.example/16.jpg", "用户16", "Deep人工智能AI的穿搭文案写得真好，每次都能给我新的搭配灵感！"));
        list7.add(new CommentEntity("https://avatars.example/17.jpg", "用户15", "这App的智能化程度真高，不仅能帮我写文案，还能提供创意建议。"));
        list7.add(new CommentEntity("https://avatars.example/18.jpg", "用户16", "聊天功能太赞了，无论是天文地理还是科学常识，它都能和我聊得不亦乐乎。"));
        list7.add(new CommentEntity("https://avatars.example/19.jpg", "用户16", "自从有了Deep人工智能AI，我的生活变得更加丰富多彩，感谢它给我带来的乐趣！"));
        list7.add(new CommentEntity("https://avatars.example/13.jpg", "用户16", "这款App真的太实用了，不仅功能强大，操作还很简单，非常适合我这种小白使用。"));

        list8.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "Deep人工智能AI真是我的工作小助手，撰写方案和年终报告得心应手，效率翻倍！"));
        list8.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "这款App太神奇了，不仅能帮我写小红书笔记，还能生成爆款标题！"));
        list8.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "这个App的探店美食文案总能精准捕捉食物的特色，吸引大批粉丝。"));
        list8.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "这款App的年终报告功能真是省时省力，内容全面，逻辑清晰。"));
        list8.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "自从用了Deep人工智能AI，我的工作效率大大提高，再也不用熬夜赶稿了！"));
        list8.add(new CommentEntity("https://avatars.example/18.jpg", "用户22", "Deep人工智能AI的文案风格多变，总能满足我的不同需求。"));

        list3.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "图生视频功能超赞，轻松让图片动起来，给我的回忆注入全新活力。"));
        list3.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "爱了爱了，一张图瞬间变成灵动视频。App的图生视频功能太惊艳。"));
        list3.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "不得不夸这个App的新功能，图生视频简直神奇。让静态图片有了动态美，功能实用且充满趣味，太值得推荐。"));
        list3.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "超喜欢这个App新的图生视频功能，简单操作就能让图片动起来，生成的视频质量很高，创意满满超有趣。"));
        list3.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "喜于App的图生视频功能，图片动起来的那一刻很惊艳。功能强大又便捷。"));
        list3.add(new CommentEntity("https://avatars.example/18.jpg", "用户22", "App新增图生视频功能很棒，轻松把图片转化为动态影像。画面流畅，细节保留好，不错。"));

        list5.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "太神奇了！只需上传一段自拍视频，我的分身就活灵活现地出现在屏幕上，这技术真是太先进了！"));
        list5.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "这个口播视频功能简直是懒人福音！不用复杂的设置，一键生成，我的数字替身就能做我的日常代言人。"));
        list5.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "体验了视频口播的这个行功能，制作数字分身变得前所未有的简单。"));
        list5.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "我尝试了视频口播！它不仅便捷，还能让我在虚拟世界中拥有另一个‘我’，有趣！"));
        list5.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "上传视频后，我的数字分身就立刻准备好了，操作简便，效果惊人！"));
        list5.add(new CommentEntity("https://avatars.example/18.jpg", "用户22", "我对这个视频口播功能赞不绝口，它不仅让我的社交媒体更加生动，还让我的日常生活更加便捷。"));

        list6.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "新上的通过一句话生成精美 PPT 的功能简直绝绝子，大大提高了我的工作效率，爱了爱了！"));
        list6.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "一键生成精美 PPT，设计感十足，展示效果超棒，好评！"));
        list6.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "不得不为 App 的新功能点个赞！一键生成精美 PPT，高效又便捷，牛"));
        list6.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "一键生成精美 PPT 的功能太惊艳了，让我的演示更加精彩，必须给好评！"));
        list6.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "一句生成精美 PPT，轻松搞定各种演示需求，专业又便捷，五星好评！"));
        list6.add(new CommentEntity("https://avatars.example/18.jpg", "用户22", "新功能超棒！一键就能生成精美 PPT，设计精美，内容丰富，太满足我的需求了，好评！"));

        list4.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "选择区域重绘太方便了，AI技术让图片编辑变得简单又高效。"));
        list4.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "局部重绘功能简直是图片编辑的革命，AI处理效果令人惊叹。"));
        list4.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "局部重绘功能太棒了，图片修复简直轻而易举。"));
        list4.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "这个功能让我能够精确控制图片的每一个细节，AI技术真是太神奇了。"));
        list4.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "局部重绘功能让图片编辑变得更加个性化，AI的精准度令人印象深刻。"));

        list9.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "上传照片就能生成视频，而且AI对口型和表情处理得这么好，太厉害了！"));
        list9.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "这个AI对口型和表情功能太厉害了！我它竟然能按照视频里的样子把照片变成视频，仿佛照片里的人真的在说话一样"));
        list9.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "试了试这个新功能，太惊喜了！上传照片后，生成的视频里，照片上的人物对口型、做表情都超逼真，太有创意了！"));
        list9.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "这个功能效果出乎意料的好。AI对口型精准，表情也很丰富，让原本静态的照片瞬间有了生命力！"));
        list9.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "这个AI对口型表情功能真是黑科技！上传照片后，生成的视频里，人物的口型和表情竟能完美契合"));

        list11.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "拜年新神器！AI视频有我形象声音，一键出片，太惊艳！"));
        list11.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "一键生成拜年视频，形象声音全搞定，拜年超个性！"));
        list11.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "这拜年视频太有创意！有我形象声音，一键生成，爱了！"));
        list11.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "一键出拜年视频，有我形象声音，拜年新花样，太棒了！"));
        list11.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "拜年视频功能绝了！形象声音都超像，一键搞定！"));

        list10.add(new CommentEntity("https://avatars.example/20.jpg", "用户17", "上传照片就能生成视频，而且AI对口型和表情处理得这么好，太厉害了！"));
        list10.add(new CommentEntity("https://avatars.example/17.jpg", "用户18", "这个AI对口型和表情功能太厉害了！我它竟然能按照视频里的样子把照片变成视频，仿佛照片里的人真的在说话一样"));
        list10.add(new CommentEntity("https://avatars.example/21.jpg", "用户19", "试了试这个新功能，太惊喜了！上传照片后，生成的视频里，照片上的人物对口型、做表情都超逼真，太有创意了！"));
        list10.add(new CommentEntity("https://avatars.example/19.jpg", "用户20", "这个功能效果出乎意料的好。AI对口型精准，表情也很丰富，让原本静态的照片瞬间有了生命力！"));
        list10.add(new CommentEntity("https://avatars.example/22.jpg", "用户21", "这个AI对口型表情功能真是黑科技！上传照片后，生成的视频里，人物的口型和表情竟能完美契合"));

        // Keys are display labels. HashMap does not keep insertion order, so iterating the map
        // will not follow the order of these calls.
        commentMap.put("一键成片",list0);
        commentMap.put("AI绘图",list1);
        commentMap.put("一键成曲",list2);
        commentMap.put("图生视频",list3);
        // The greeting list is registered only if UserManage.isShowGreet() is true at construction
        // time; a later change of that flag does not add or remove it.
        if (UserManage.isShowGreet()){
            commentMap.put("新春祝福",list11);
        }
        commentMap.put("照片唱歌",list9);
        commentMap.put("照片跳舞",list10);
        commentMap.put("口播视频",list5);
        commentMap.put("一键PPT",list6);
        commentMap.put("DeepSeek",list7);
    }

    // Inflates the current comment into a barrage item and scrolls it across the widget
    public static void showNextComment(AiBoxBarrageWidget widget) {
        // The host must be a VipPayBarrageListener, whose activity supplies the inflater, the
        // parent for layout params and the text colour; any other host throws ClassCastException
        // here.
        BarrageHost host = widget.host;
        widget.getContext();
        CommentEntity entity = widget.comments.get(widget.currentIndex);
        VipPayActivity activity = ((VipPayBarrageListener) host).activity;
        // Inflated against the activity's barrage container with attachToRoot false, which only
        // borrows that container's layout params; the view is attached to this widget below.
        View view = activity.getLayoutInflater().inflate(2131558683, activity.binding.barrage, false);
        ImageView avatarView = (ImageView) view.findViewById(2131362647);
        TextView contentView = (TextView) view.findViewById(2131363942);
        contentView.setTextColor(activity.getColor(2131100114));
        ImageLoader.loadImage(activity, avatarView, entity.avatarUrl);
        contentView.setText(entity.content);
        widget.addView(view);
        // The Y comes from getItemRandomY, which also records the chosen row so the next item
        // avoids it.
        view.setY(widget.getItemRandomY());
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the item measures at its natural size.
        view.measure(0, 0);
        view.getMeasuredWidth();
        int widthPixels = widget.getResources().getDisplayMetrics().widthPixels;
        // Starting at viewWidth puts the item just past the right edge. Before layout its left is
        // 0, so this sets translationX to viewWidth, the value the single-target animator below
        // starts from.
        view.setX(widget.viewWidth);
        // A single LinearInterpolator is created lazily and shared by all items, so every item
        // moves at constant speed.
        if (widget.interpolator == null) {
            widget.interpolator = new LinearInterpolator();
        }
        // Given one value, ObjectAnimator starts from the current translationX. For example, with
        // viewWidth 1080 on a 1080-pixel-wide screen, the item travels from 1080 to -2160 over
        // animationTime ms (6000 by default).
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{-widthPixels * 2});
        animator.setDuration(widget.animationTime);
        animator.setInterpolator(widget.interpolator);
        animator.addListener(new BarrageAnimListener(widget, animator, view));
        animator.start();
    }

    /**
     * Picks a 1-based row different from the previous one and returns the top Y of that row. The
     * retry loop runs only when there is more than one line, since with a single line it could
     * never find a different row.
     */
    private float getItemRandomY() {
        int ran = lastRandomLine;
        if (displayLines > 1)
            while (ran == lastRandomLine)
                ran = (int) (Math.random() * displayLines + 1);
        lastRandomLine = ran;
        // Rows split the height evenly. For example, viewHeight 500 with 10 lines and row 4 gives
        // 500 / 10 * 3 = 150.
        return (float) (viewHeight * 1.0 / displayLines * (ran - 1));
    }

    public long getAnimationTime() {
        return animationTime;
    }

    public int getDisplayLines() {
        return displayLines;
    }

    public long getMaxIntervalTime() {
        return maxIntervalTime;
    }

    public long getMinIntervalTime() {
        return minIntervalTime;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The size is cached after every layout because showNextComment starts items at viewWidth
        // and getItemRandomY divides viewHeight; both are 0 before the first layout.
        super.onLayout(changed, left, top, right, bottom);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
    }

    /**
     * Applies only to items started after the call; animators already running keep their duration.
     */
    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    /**
     * Non-positive values are ignored, which also keeps getItemRandomY from dividing by zero.
     */
    public void setDisplayLines(int displayLines) {
        if (displayLines <= 0)
            return;
        this.displayLines = displayLines;
    }

    /**
     * Ignores non-positive values. It is not compared with minIntervalTime; the handler treats max
     * <= min as a fixed gap of minIntervalTime.
     */
    public void setMaxIntervalTime(long maxIntervalTime) {
        if (maxIntervalTime <= 0)
            return;
        this.maxIntervalTime = maxIntervalTime;
    }

    /**
     * Ignores non-positive values, so the gap between items is always at least 1 ms.
     */
    public void setMinIntervalTime(long minIntervalTime) {
        if (minIntervalTime <= 0)
            return;
        this.minIntervalTime = minIntervalTime;
    }

    /**
     * Marker type with no members; showNextComment requires the actual host object to be a
     * VipPayBarrageListener.
     */
    public interface BarrageHost {
    }

    /**
     * Read only in CODE_END, so turning it off lets the current pass finish and then stops the
     * loop.
     */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
}
