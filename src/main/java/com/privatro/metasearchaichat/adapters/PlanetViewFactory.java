/*
 * Supplies 65 PlanetView items to a PlanetAdapter. Each item gets one of eight label texts and one
 * of seven star colors, both picked from its index. getColumnIndex spreads the items over ten
 * columns by index modulo 10, and createItemView builds each view at a fixed size given in dp and
 * converted to pixels. release does nothing, since the factory holds no state.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import planet.PlanetAdapter;

import com.privatro.baselib.soulView.view.PlanetView;

public final class PlanetViewFactory extends PlanetAdapter {
    @Override
    public final int getColumnIndex(int i) {
        return i % 10;
    }

    @Override
    public final View createItemView(Context context, int i) {
        PlanetView planetView = new PlanetView(context);
        StringBuilder signBuilder = new StringBuilder();
        // Labels repeat every eight items: items 0 and 8 both get the first text, and item 9 gets
        // the second.
        int signIndex = i % 8;
        if (signIndex == 0) {
            signBuilder.append("1000亿参数神经网络模型");
        } else if (signIndex == 1) {
            signBuilder.append("Srcnn-8倍超分辨率");
        } else if (signIndex == 2) {
            signBuilder.append("ControlNet精细化控制");
        } else if (signIndex == 3) {
            signBuilder.append("VideoDiff动图视频扩散算法");
        } else if (signIndex == 4) {
            signBuilder.append("不限次上下文对话");
        } else if (signIndex == 5) {
            signBuilder.append("不限次生成图像");
        } else if (signIndex == 6) {
            signBuilder.append("文字一键成片");
        } else if (signIndex == 7) {
            signBuilder.append("智能语言模型");
        }

        planetView.setSign(signBuilder.toString());
        // Fallback color, only kept when i % 7 is negative
        int starColor = i % 2 == 0 ? 16505048 : 12710386;

        // Colors repeat every seven items, separately from the eight-label cycle, so a label and
        // color pair only comes back after 56 items. For example, item 10 takes the color for
        // index 3.
        int colorIndex = i % 7;
        if (colorIndex == 0) {
            starColor = 4898303;
        } else if (colorIndex == 1) {
            starColor = 10350061;
        } else if (colorIndex == 2) {
            starColor = 8381637;
        } else if (colorIndex == 3) {
            starColor = 16171478;
        } else if (colorIndex == 4) {
            starColor = 11187455;
        } else if (colorIndex == 5) {
            starColor = 13170312;
        } else if (colorIndex == 6) {
            starColor = 13297638;
        }
        planetView.setStarColor(starColor);

        planetView.setHasShadow(false);
        planetView.primaryLabel = "";
        planetView.secondaryLabel = "";
        planetView.setMatchColor(16777215);
        // dp to pixels with rounding. At a density of 2.0, the width is 50 × 2 + 0.5 = 100.5,
        // truncated to 100 px; the height becomes 170 px and the top padding 40 px.
        int width = (int) (50.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        int height = (int) (85.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        int topPadding = (int) (20.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        planetView.setPadding(0, topPadding, 0, 0);
        planetView.setLayoutParams(layoutParams);
        return planetView;
    }

    @Override
    public final int getItemCount() {
        // With ten columns, indices 0 to 64 give columns 0 to 4 seven items each and columns 5 to
        // 9 six items each.
        return 65;
    }

    @Override
    public final void release() {
    }
}
