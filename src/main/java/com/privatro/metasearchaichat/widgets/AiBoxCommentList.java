/*
 * Builds a self-contained widget that inflates a comment layout, checks that its title container
 * and comment list exist, and fills that list vertically with a fixed set of twenty-two comment
 * entries. All the work happens in the three-argument constructor, which the two shorter
 * constructors reach by passing null attributes and a zero style. Data flows one way: the
 * constructor builds the entry list and hands it to the nested adapter. The adapter's convert then
 * binds one entry to one row by loading the avatar and setting the name and comment text.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.CommentEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import app.binding.ContainerBinding;

import app.core.ResultFilter;

import views.ViewFinder;

import common.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public class AiBoxCommentList extends FrameLayout {

    /**
     * Assigned once in the constructor; its root is the only child this widget adds to itself.
     */
    public ContainerBinding binding;

    public AiBoxCommentList(Context context) {
        // Passes null attributes, so no XML attributes apply when the widget is created from code.
        this(context, null);
    }

    public AiBoxCommentList(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme style is looked up.
        this(context, attrs, 0);
    }

    public AiBoxCommentList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The unwrapped context is used for both inflation and the adapter, so rows and container
        // share it.
        Context mContext = ContextHolder.unwrap(context);
        // Inflated with attachToRoot false so the tree is not added yet; it is attached only at
        // the end, after the list is wired.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_layout_inter_user_comment, this, false);
        // 绑定布局中的子视图，缺失时抛出异常
        LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(R.id.linear_second_title, view);
        // Fails fast with the resource's full name, so a layout lacking this view breaks at
        // construction rather than later when the binding is used.
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.linear_second_title)));
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_comment, view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view_comment)));
        }
        // The root is cast to ConstraintLayout, so the layout's top element must be one, or a
        // ClassCastException is thrown here.
        this.binding = new ContainerBinding((ConstraintLayout) view, contentLayout, recyclerView, 1);
        // Entries are added in display order and are never changed afterwards; there is no input,
        // so the list is never empty.
        List<CommentEntity> commentEntities = new ArrayList<>();
        // 设置评论数据
        commentEntities.add(new CommentEntity("https://avatar.example/user01.png", "用户01", "爆款视频生成功能太赞了，每次都能精准抓住热点，轻松打造出吸引人眼球的视频内容，让我的账号迅速走红！"));
        commentEntities.add(new CommentEntity("https://avatar.example/user02.png", "用户02", "它的视频配乐和特效选择总能恰到好处，让视频内容更加生动有趣，每次发布都能收获大量点赞。"));
        commentEntities.add(new CommentEntity("https://avatar.example/user03.png", "用户03", "Deep人工智能AI真是我的工作小助手，撰写方案和年终报告得心应手，效率翻倍！聊天功能也很有趣，AI的见解总是让我受益匪浅。"));
        commentEntities.add(new CommentEntity("https://avatar.example/user04.png", "用户04", "这款App太神奇了，不仅能帮我写小红书笔记，还能生成爆款标题，让我轻松成为社交达人！"));
        commentEntities.add(new CommentEntity("https://avatar.example/user05.png", "用户05", "Deep人工智能AI的穿搭文案写得真好，每次都能给我新的搭配灵感，让我每天都美美哒！"));
        commentEntities.add(new CommentEntity("https://avatar.example/user06.png", "用户06", "有了这个App，我再也不用为美食探店文案发愁了，它总能精准捕捉食物的特色，吸引大批粉丝。"));
        commentEntities.add(new CommentEntity("https://avatar.example/user07.png", "用户07", "Deep人工智能AI的聊天功能太赞了，无论是天文地理还是科学常识，它都能和我聊得不亦乐乎。"));
        commentEntities.add(new CommentEntity("https://avatar.example/user08.png", "用户08", "这款App的年终报告功能真是省时省力，内容全面，逻辑清晰，让我轻松应对工作总结。"));
        commentEntities.add(new CommentEntity("https://avatar.example/user09.png", "用户09", "自从用了Deep人工智能AI，我的工作效率大大提高，再也不用熬夜赶稿了，强烈推荐！"));
        commentEntities.add(new CommentEntity("https://avatar.example/user10.png", "用户10", "它的爆款视频生成功能太棒了，让我轻松成为短视频达人，收获了大量点赞和关注。"));
        commentEntities.add(new CommentEntity("https://pic.imeitou.com/uploads/allimg/230201/7-230201162541.jpg", "用户11", "Deep人工智能AI的文案风格多变，总能满足我的不同需求，是我工作生活中的好帮手。"));
        commentEntities.add(new CommentEntity("https://p6.itc.cn/images01/20220326/e792833cd51e4527b652818658014e11.jpeg", "用户12", "这款App的智能化程度真高，不仅能帮我写文案，还能提供创意建议，让我受益匪浅。"));
        commentEntities.add(new CommentEntity("https://img0.baidu.com/it/u=3497464416,3063250441&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", "用户13", "Deep人工智能AI真是太神奇了，每次使用都能给我新的惊喜，让我对写作充满了热情。"));
        commentEntities.add(new CommentEntity("https://nimg.ws.126.net/?url=https://dingyue.ws.126.net/2021/1105/12aaa180j00r22hqh0022c000j600j6c.jpg&thumbnail=650x2147483647&quality=80&type=jpg", "用户14", "它的穿搭建议总是那么实用，让我每天都能穿出新鲜感，成为朋友们的时尚榜样。"));
        commentEntities.add(new CommentEntity("https://inews.gtimg.com/newsapp_match/0/10618312441/0", "用户15", "有了Deep人工智能AI，我再也不用担心文案质量问题了，它总能帮我写出高水平的作品。"));
        commentEntities.add(new CommentEntity("https://p9.itc.cn/q_70/images03/20211210/f133c3bb9ada416b8a7a73e37eeffd8b.jpeg", "用户16", "这款App的聊天功能让我感受到了AI的智慧和温度，它就像我的一个贴心朋友。"));
        commentEntities.add(new CommentEntity("https://p9.itc.cn/q_70/images03/20200729/cf159aec2d5e4715a87d5e3c2edc2f4c.jpeg", "用户17", "Deep人工智能AI的视频生成功能真的很强大，让我轻松制作出专业水准的短视频。"));
        commentEntities.add(new CommentEntity("https://p6.itc.cn/q_70/images03/20200712/517b324083604c788b94821d076b9938.jpeg", "用户18", "无论是工作总结还是爆款标题，它都能轻松应对，让我在工作中更加得心应手。"));
        commentEntities.add(new CommentEntity("https://img0.baidu.com/it/u=3867164948,1482387724&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", "用户19", "Deep人工智能AI的文案风格独特，总能给人耳目一新的感觉，让我爱不释手。"));
        commentEntities.add(new CommentEntity("https://p3.itc.cn/q_70/images03/20230116/96dfb5add96248faa9be5cf01a6f7bfc.jpeg", "用户20", "它的美食探店文案总能抓住重点，吸引读者的眼球，让我收获了不少粉丝。"));
        commentEntities.add(new CommentEntity("https://img1.baidu.com/it/u=4106760685,2496061344&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=800", "用户21", "这款App真的太实用了，不仅功能强大，操作还很简单，非常适合我这种小白使用。"));
        commentEntities.add(new CommentEntity("https://b0.bdstatic.com/24d7c97002d0aad0f1640675447771bc.jpg@h_1280", "用户22", "自从有了Deep人工智能AI，我的生活变得更加丰富多彩，感谢它给我带来的便利和乐趣！"));

        // The adapter is typed as the base class, so only base methods such as setItems are used
        // on it below.
        BaseAdapter adapter = new CommentAdapter(mContext);
        // Called with VERTICAL on the same view that then receives the adapter, so rows stack top
        // to bottom.
        ResultFilter.applyLinearLayout(RecyclerView.VERTICAL, (RecyclerView) binding.rightGroup);
        ((RecyclerView) binding.rightGroup).setAdapter(adapter);
        // Items are handed over after the adapter is attached, so the list shows all twenty-two
        // entries in the order they were added.
        adapter.setItems(commentEntities);
        // The inflated root becomes this widget's only child; without this call nothing would be
        // visible.
        addView(binding.getRoot());
    }

    /**
     * Renders each entry as one row; it keeps its own unwrapped context for image loading.
     */
    public static final class CommentAdapter extends BaseAdapter {
        public final Context context;

        public CommentAdapter(Context context) {
            super(context);
            // Stored after super so the image loader in convert gets the unwrapped context, not
            // the one passed in.
            this.context = ContextHolder.unwrap(context);
        }

        @Override
        public final int getLayoutId(int viewType) {
            // Every view type maps to the same row layout, so all entries look alike.
            return R.layout.app_adapter_comment_item;
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item, int position) {
            // The cast assumes every item is a CommentEntity, which holds for the only list this
            // widget sets.
            CommentEntity commentEntity = (CommentEntity) item;
            // 获取指定ID的视图
            ImageView avatarImg = holder.getView(R.id.item_avatar);
            TextView userNameTv = holder.getView(R.id.item_name_text);
            TextView contentTv = holder.getView(R.id.item_comment_text);
            // The avatar is centre-cropped into the image view, and the URL is passed exactly as
            // stored in the entry.
            ImageLoader.loadImageCenterCrop(context, avatarImg, commentEntity.avatarUrl);
            userNameTv.setText(commentEntity.userName);
            contentTv.setText(commentEntity.content);
        }

        @Override
        public final int[] getItemMargins() {
            // Returns an empty array, so no margin values are supplied for rows.
            return new int[0];
        }
    }
}
