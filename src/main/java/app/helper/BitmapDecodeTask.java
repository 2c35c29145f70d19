package app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.callbacks.TaskRunnable;

import com.privatro.baselib.widgets.AiComparisonImageView;
import com.vladsch.flexmark.ast.ListItem;
import com.vladsch.flexmark.html.HtmlWriter;
import com.vladsch.flexmark.html.renderer.CoreNodeRenderer;
import com.vladsch.flexmark.html.renderer.NodeRendererContext;

/**
 * Kind 0 decodes a file into a Bitmap, and any other kind renders a markdown list item. first,
 * second and third must match the casts for the chosen kind.
 */
public final class BitmapDecodeTask implements Runnable {

	public final Object first;     // 主要操作对象
	public final Object second;    // 额外参数
	public final Object third;     // 传参附加的 数据
	public final int kind;         // 操作类型

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				String imgPath = (String)this.first;
				AiComparisonImageView target = (AiComparisonImageView)this.second;
				ImageView imageView = (ImageView)this.third;

				// Decodes on whichever thread runs this task. The size is stored on target before
				// the post, so the posted task can already read bitmapWidth and bitmapHeight.
				Bitmap normalBmp = BitmapFactory.decodeFile(imgPath);
				target.bitmapWidth = normalBmp.getWidth();
				target.bitmapHeight = normalBmp.getHeight();
				target.mainHandler.post(new TaskRunnable(imageView, normalBmp, target, 1));
			} break;
			default:{
				// Argument order is writer, list item, then render context.
				CoreNodeRenderer.g(
						(HtmlWriter)this.first,
						(ListItem)this.second,
						(NodeRendererContext)this.third);
			} break;
		}
	}

	public BitmapDecodeTask(Object first, Object second, Object third, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
