/*
 * convert() runs the same steps for every cell. It renames two tags inside the bean itself, picks
 * the description from the renamed tag, chooses a colour from the resources white, cyan1, white1
 * and blue by row and column, then writes the tag and attaches a click listener. Because the
 * rename writes to the bean, the adapter's data itself changes after the first bind of an affected
 * item. Colours are resolved through hostContext, and all cells share one layout and an empty
 * margins array.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import common.ContextHolder;
import com.privatro.baselib.entities.AiToolsDirEntity;
import com.privatro.metasearchaichat.R;

/**
 * Grid adapter for the AI tool directory. Each cell shows the tag, a one-line description and a
 * background colour that depends on its position.
 */
public final class AiToolsChildDirAdapter extends BaseAdapter {
    public final Context hostContext;

    public AiToolsChildDirAdapter(Context context) {
        super(context);
        // Kept as a field because convert() resolves colours through it on every bind.
        hostContext = ContextHolder.checkNotNull(context);
    }

    /**
     * Called once per bound cell with the item and its adapter position. The position drives only
     * the colour, and the tag alone drives both texts. If getTag() returns null, the first equals
     * call throws.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int position) {
        // Items must be ChildDirBean. Any other type fails this cast.
        AiToolsDirEntity.ChildDirBean childDirBean = (AiToolsDirEntity.ChildDirBean) o;
        // Both views come from the ai_tool_item4 layout returned by getLayoutId. tv2 receives the
        // description and tv receives the final tag.
        TextView tv = (TextView) baseViewHolder.getView(R.id.tv);
        TextView tv2 = (TextView) baseViewHolder.getView(R.id.tv2);
        // Renaming happens before the description lookup, so "笔记" gets the "种草笔记" description. The
        // rename is written back into the bean, so tv and later binds show the new name. A second
        // bind does not rename again because the new names match neither check.
        if (childDirBean.getTag().equals("笔记")) {
            childDirBean.setTag("种草笔记");
        } else if (childDirBean.getTag().equals("爆款标题")) {
            childDirBean.setTag("爆款笔记");
        }
        // Tags are matched exactly, and "slogan" is case-sensitive. Any tag not listed falls
        // through to the generic description.
        if (childDirBean.getTag().equals("年终汇报")) {
            // Each description is a literal string rather than a resource, so changing the wording
            // means editing these branches.
            tv2.setText("总结工作内容成果，分析跳转规划未来");
        } else if (childDirBean.getTag().equals("工作总结")) {
            tv2.setText("高效梳理每日工作，快速提升工作效率");
        } else if (childDirBean.getTag().equals("表扬讲话")) {
            tv2.setText("根据不同场景，生成真诚鼓舞讲话内容");
        } else if (childDirBean.getTag().equals("通知撰写")) {
            tv2.setText("清晰准确、风格多变的通知建议和模版");
        } else if (childDirBean.getTag().equals("培训总结")) {
            tv2.setText("迅速高效的生成简介明了的培训总结");
        } else if (childDirBean.getTag().equals("申请报告")) {
            tv2.setText("全能模板，一键生成清晰申请报告");
        } else if (childDirBean.getTag().equals("转正总结")) {
            tv2.setText("根据个人信息，定制转正总结");
        } else if (childDirBean.getTag().equals("项目汇报")) {
            tv2.setText("分析信息和要求，生成完整项目汇报");
        } else if (childDirBean.getTag().equals("种草笔记")) {
            tv2.setText("内容运营经验丰富的专业写手");
        } else if (childDirBean.getTag().equals("爆款笔记")) {
            tv2.setText("爆款标题缔造者，轻松创造10W+");
        } else if (childDirBean.getTag().equals("穿搭文案")) {
            tv2.setText("时尚穿搭爆款种草文案");
        } else if (childDirBean.getTag().equals("打卡文案")) {
            tv2.setText("专注创造各种类型的个性化打卡文案");
        } else if (childDirBean.getTag().equals("家居文案")) {
            tv2.setText("熟悉各种家具款式，风格简洁富有创意");
        } else if (childDirBean.getTag().equals("美妆文案")) {
            tv2.setText("精通美妆知识和化妆技巧");
        } else if (childDirBean.getTag().equals("美食探店")) {
            tv2.setText("一键生成自然、活泼的美食探店文案");
        } else if (childDirBean.getTag().equals("护肤心得")) {
            tv2.setText("提供专业护肤建议，一键获取护肤秘籍");
        } else if (childDirBean.getTag().equals("母婴经验")) {
            tv2.setText("专业知识解答，创作爆款母婴内容");
        } else if (childDirBean.getTag().equals("带货口播")) {
            tv2.setText("精准把控产品卖点，抓住受众购买心理");
        } else if (childDirBean.getTag().equals("视频灵感")) {
            tv2.setText("源源不断的视频灵感，创意从此不再枯竭");
        } else if (childDirBean.getTag().equals("视频标题")) {
            tv2.setText("创作吸引力十足的标题，优化发布效果");
        } else if (childDirBean.getTag().equals("视频开头")) {
            tv2.setText("创作短视频开头经典3秒钟");
        } else if (childDirBean.getTag().equals("台词润色")) {
            tv2.setText("快速生成，符合情景的台词");
        } else if (childDirBean.getTag().equals("带货脚本")) {
            tv2.setText("提供个性化带货方案，迅速提升带货效果");
        } else if (childDirBean.getTag().equals("视频大纲")) {
            tv2.setText("一键生成创意十足的视频大纲");
        } else if (childDirBean.getTag().equals("活动策划")) {
            tv2.setText("活动策划大师，创意无限、文笔优美");
        } else if (childDirBean.getTag().equals("slogan")) {
            tv2.setText("创造令人印象深刻的口号和标语");
        } else if (childDirBean.getTag().equals("商品好评")) {
            tv2.setText("一键生成高质量商品好评");
        } else if (childDirBean.getTag().equals("促销文案")) {
            tv2.setText("擅长为产品、店铺提供专业营销建议");
        } else {
            tv2.setText("可帮助您创作，修改，润色...");
        }
        RelativeLayout layout = (RelativeLayout) baseViewHolder.getView(R.id.layout);
        // Every branch of the switch below assigns color, so this 0 never reaches
        // setBackgroundColor.
        int color = 0;
        // Background colour rotates by row (position / 4) and column (position % 4)
        int calcution = position / 4;
        // For rows 0 to 3 the colour is the palette [white, cyan1, white1, blue] at index (row +
        // column) % 4, so each row is the previous one shifted left by one. For example, position
        // 6 is row 1, column 2, index 3, which is blue. Position 13 is row 3, column 1, index 0,
        // which is white.
        switch (calcution) {
            case 0:
                if (position % 4 == 0) {
                    color = hostContext.getColor(R.color.white);
                } else if (position % 4 == 1) {
                    color = hostContext.getColor(R.color.cyan1);
                } else if (position % 4 == 2) {
                    color = hostContext.getColor(R.color.white1);
                } else if (position % 4 == 3) {
                    color = hostContext.getColor(R.color.blue);
                } else {
                    color = hostContext.getColor(R.color.white);
                }
                break;
            // Row 1 begins at cyan1, one palette step after row 0, and ends at white.
            case 1:
                if (position % 4 == 0) {
                    color = hostContext.getColor(R.color.cyan1);
                } else if (position % 4 == 1) {
                    color = hostContext.getColor(R.color.white1);
                } else if (position % 4 == 2) {
                    color = hostContext.getColor(R.color.blue);
                } else if (position % 4 == 3) {
                    color = hostContext.getColor(R.color.white);
                } else {
                    color = hostContext.getColor(R.color.white);
                }
                break;
            // Row 2 begins at white1. Position 8 is white1 and position 10 is white.
            case 2:
                if (position % 4 == 0) {
                    color = hostContext.getColor(R.color.white1);
                } else if (position % 4 == 1) {
                    color = hostContext.getColor(R.color.blue);
                } else if (position % 4 == 2) {
                    color = hostContext.getColor(R.color.white);
                } else if (position % 4 == 3) {
                    color = hostContext.getColor(R.color.cyan1);
                } else {
                    color = hostContext.getColor(R.color.white);
                }
                break;
            // Row 3 begins at blue, the last palette colour, which completes the four shifted
            // rows.
            case 3:
                if (position % 4 == 0) {
                    color = hostContext.getColor(R.color.blue);
                } else if (position % 4 == 1) {
                    color = hostContext.getColor(R.color.white);
                } else if (position % 4 == 2) {
                    color = hostContext.getColor(R.color.cyan1);
                } else if (position % 4 == 3) {
                    color = hostContext.getColor(R.color.white1);
                } else {
                    color = hostContext.getColor(R.color.white);
                }
                break;
            // Positions 16 and above do not continue the rotation. Every later row repeats row 0's
            // order, so position 17 (row 4, column 1) is cyan1, the same as position 1.
            default:
                if (position % 4 == 0) {
                    color = hostContext.getColor(R.color.white);
                } else if (position % 4 == 1) {
                    color = hostContext.getColor(R.color.cyan1);
                } else if (position % 4 == 2) {
                    color = hostContext.getColor(R.color.white1);
                } else if (position % 4 == 3) {
                    color = hostContext.getColor(R.color.blue);
                } else {
                    color = hostContext.getColor(R.color.white);
                }
                break;
        }
        // The colour depends only on position, so the same bean can get a different colour after
        // it moves in the list.
        layout.setBackgroundColor(color);
        // The tag is shown after the rename above, so "爆款标题" is displayed as "爆款笔记".
        tv.setText(childDirBean.getTag());
        // The listener is rebuilt on every bind, so it always carries the bean currently shown in
        // this cell.
        baseViewHolder.itemView.setOnClickListener(new ActionClickListener(0, this, childDirBean));

    }

    @Override
    public int getLayoutId(int i) {
        // Every item uses the same layout, whatever its position.
        return R.layout.ai_tool_item4;
    }

    @Override
    public int[] getItemMargins() {
        // A new zero-length array is returned on each call, so no margin values are supplied.
        return new int[0];
    }
}
