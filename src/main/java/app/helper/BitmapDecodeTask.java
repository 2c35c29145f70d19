package app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.callbacks.TaskRunnable;

import com.privatro.baselib.widgets.AiComparisonImageView;

/**
 * Kind 0 decodes a file into a Bitmap; first, second and third must match its casts. (flexmark's
 * list-item rendering step, once folded in as another kind, is the library's own.)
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
				if (normalBmp == null) {
					break;
				}
				target.setBitmapWidth(normalBmp.getWidth());
				target.setBitmapHeight(normalBmp.getHeight());
				new Handler(Looper.getMainLooper()).post(new TaskRunnable(imageView, normalBmp, target, 1));
			} break;
			default:
				// No caller passes another kind.
				break;
		}
	}

	public BitmapDecodeTask(Object first, Object second, Object third, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
