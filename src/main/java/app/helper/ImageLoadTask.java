/*
 * A Runnable whose kind picks one of three jobs over untyped target, extra and data slots. Kind 0
 * loads an image path into a comparison view through Glide, kind 1 shows a bitmap through
 * ImageLoader, and any other kind fills a person-search popup from JSON. Each slot is cast to the
 * type its kind expects, so mismatched arguments throw ClassCastException when run.
 */
package app.helper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.widgets.AiComparisonImageView;
import com.privatro.metasearchaichat.adapters.TrailerAdapter;
import com.privatro.metasearchaichat.pop.PersonSearchCallback;

import json.JsonParser;

public final class ImageLoadTask implements Runnable {

	public final Object target;    // 主要操作对象
	public final Object extra;     // 额外参数
	public final Object data;      // 传参附加的 数据
	public final int kind;         // 操作类型

	@Override
	public void run() {
		switch (kind) {
			case 0: {
				AiComparisonImageView target = (AiComparisonImageView)this.target;
				String imgPath = (String)this.data;
				ImageView imageView = (ImageView)this.extra;

				com.bumptech.glide.Glide.with(target.getContext()).asBitmap().load(imgPath).into(new AiComparisonImageView.ImageLoadTarget(target, imageView));
			} break;
			case 1: {
				TrailerAdapter target = (TrailerAdapter)this.target;
				ImageView imageView = (ImageView)this.extra;
				Bitmap bitmap = (Bitmap)this.data;

				ImageLoader.loadImageSimple(target.context, imageView, bitmap);
			} break;
			default:{
				PersonSearchCallback target = (PersonSearchCallback)this.target;
				JsonParser jsonParser = (JsonParser)this.extra;
				String resultJsStr = (String)this.data;

				// getClass() has no effect here beyond throwing NullPointerException when target
				// is null.
				target.getClass();
				try {
					// Loading is hidden and confirm shown before parsing, so both switch even when
					// the JSON fails to parse.
					target.popup.loadingAnimation.setVisibility(View.GONE);
					target.popup.confirmButton.setVisibility(View.VISIBLE);

					ExtractPersonEntity entity = jsonParser.fromJson(resultJsStr, ExtractPersonEntity.class);
					// The people list is replaced only for code 1 with a non-empty list; otherwise
					// the popup keeps its earlier list.
					if (entity.getCode() == 1 && entity.getResult() != null && entity.getResult().getPeopleList() != null && entity.getResult().getPeopleList().size() != 0) {
						target.popup.people = entity.getResult().getPeopleList();
						target.popup.personAdapter.setItems(target.popup.people);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} break;
		}
	}

	/**
	 * Shortcut for kind 0: the imageView goes to extra and the path goes to data.
	 */
	public ImageLoadTask(ImageView imageView,AiComparisonImageView target,String imgPath) {
		kind = 0;
		this.target = target;
		extra = imageView;
		this.data = imgPath;
	}

	public ImageLoadTask(Object target, Object extra, Object data, int kind) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
		this.data = data;
	}
}
