/*
 * A Runnable whose kind picks one job over untyped target, data and extra slots. Kind 0 loads an
 * image path into an AiComparisonImageView2 through Glide. Kind 1 fetches a character's cached
 * first video frame and hands it to the main thread. Kind 2 turns the video-style query response
 * into the style widget's list. The general constructor takes target, data, extra in that order,
 * and each slot is cast to the type its kind expects.
 */
package app.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import ai.person.CharacterAdapter;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.entities.VideoStyleEntity;
import com.privatro.baselib.entities.VideoStyleEnum;
import com.privatro.baselib.utils.BitmapPostTask;
import com.privatro.baselib.widgets.AiComparisonImageView2;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;

import logging.Logger2;

import java.util.List;

public final class VideoStyleTask implements Runnable {

	public final Object target;
	public final Object data;
	public final Object extra;
	public final int kind;

	@Override
	public void run() {
		switch (kind) {
			case 0:
				AiComparisonImageView2 target = (AiComparisonImageView2)this.target;
				String imgPath = (String)this.data;
				ImageView imageView = (ImageView)this.extra;

				com.bumptech.glide.Glide.with(target.getContext()).asBitmap().load(imgPath).into(new com.privatro.baselib.widgets.BitmapLoadCallback(target, imageView));
				break;
			case 1:
				DallaVoCharacterEntity itemData = (DallaVoCharacterEntity)this.target;
				CharacterAdapter adapter = (CharacterAdapter)this.data;
				ImageView imgCharFrame = (ImageView)this.extra;

				// The frame is fetched on the calling thread, then the bitmap goes to the
				// adapter's main executor so the view work runs on the main thread.
				Bitmap asset = com.privatro.baselib.mgr.VideoFrameManager.getInstance().loadFirstFrameCached(itemData.sourceUrl);
				// When no cached frame exists, nothing is posted and the frame view stays as it
				// was.
				if (asset != null) {
					ContextCompat.getMainExecutor(adapter.context).execute(new BitmapPostTask(adapter, imgCharFrame, asset, 2));
				}
				break;
			case 2:
				AiBoxPicStyleSelectWidget widget = (AiBoxPicStyleSelectWidget)this.target;
				BaseBindActivity context = (BaseBindActivity)this.extra;
				String result = (String)this.data;

				try {
					// Loading is dismissed first, whatever the response holds.
					context.hideLoading();
					Logger2.log("dbg  query_video_style jsonStr=" + result);
					json.JsonParser jsonParser = new json.JsonParser();
					VideoStyleEntity styleEntity = jsonParser.fromJson(result, VideoStyleEntity.class);
					List<VideoStyleEnum> list;
					// The server list is used only for code 1 with a non-empty result. A null
					// entity or any other code is reported, and the built-in list is applied.
					if (styleEntity != null && styleEntity.getCode() == 1 && styleEntity.getResult().size() != 0) {
						list = styleEntity.getResult();
					} else {
						com.privatro.baselib.mgr.UserManage.reportRequestError("query_video_style_v2", result, "&code=0");
						list = com.privatro.baselib.entities.VideoStyleEnum.getVideoStyleList();
					}
					AiBoxPicStyleSelectWidget.applyStyles(widget, list);
				} catch (Exception e) {
					e.printStackTrace();
					Logger2.log("dbg  query_video_style catch = " + e);
					com.privatro.baselib.mgr.UserManage.reportRequestErrorShort("query_video_style_v2", e.getMessage());
					List<VideoStyleEnum> list = com.privatro.baselib.entities.VideoStyleEnum.getVideoStyleList();
					AiBoxPicStyleSelectWidget.applyStyles(widget, list);
				}
				break;
			default:
				// The flexmark definition-item step once folded in here is the library's own; no
				// caller passes another kind.
				break;
		}
	}

	/**
	 * Shortcut for kind 2: the style widget that asked, the query JSON string as data and the activity
	 * as extra.
	 */
	public VideoStyleTask(AiBoxPicStyleSelectWidget target, BaseBindActivity extra, String data) {
		kind = 2;
		this.target = target;
		this.extra = extra;
		this.data = data;
	}

	public VideoStyleTask(Object target, Object data, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.data = data;
		this.extra = extra;
	}
}
