/*
 * Carries out one deferred action chosen by mode, casting target and payload to whatever that
 * branch needs, so whoever creates it must pair each mode with matching objects or run throws a
 * ClassCastException. The branches upload a report file, fill lyrics text, swap a disc cover, show
 * render progress, show or animate views, toast messages, dismiss popups and route a JSON reply.
 * Modes 8 and 9 share one branch, and mode 7 or any unlisted mode reaches the JSON branch.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import app.render3.DeferredAction;
import app.app.AppInitializer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.pop.UrlUploadCallback;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.UploadUtils;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaimusic.widgets.BeltaRaDiscWidget;
import com.privatro.metasearchaichat.ui.AiVideoScheduleActivity;

import java.util.Locale;

import renewal.RenewalUnsubscribeFragment;

import app.guide.CheckboxIntroFragment;

import requests.ResponseHandler;

/**
 * 事件触发回调
 */
public final class ActionRunnable implements Runnable {

	public final int mode;
	public final Object target;
	/**
	 * Usually a String, but an AlphaAnimation, a music entity or a popup in some modes.
	 */
	public final Object payload;

	public ActionRunnable(int mode, Object target, Object payload) {
		this.mode = mode;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				// The payload string is both uploaded and handed, with the report popup, to the
				// upload callback.
				UploadUtils.upload((String) payload, new UrlUploadCallback((PopIllegalReport) target, (String) payload));
				break;
			case 1:
				// 截取歌词部分，去掉后面的歌曲参数
				String hint = (String) payload;
				// The lyric body follows the three-character marker with a full-width colon, hence
				// the +3. It ends before a song-parameter heading, tried first with its "### "
				// prefix so the hashes go too. Example: "歌名\n歌词：第一句\n### 歌曲参数：快" becomes "第一句".
				// The result then fills the script field, and a mode 7 deferred action follows 300
				// ms later.
				int toIndex = hint.indexOf("歌词：");
				if (toIndex >= 0) {
					String structStr = hint.substring(toIndex + 3);
					int end = structStr.indexOf("### 歌曲参数");
					if (end >= 0) {
						structStr = structStr.substring(0, end).trim();
					} else {
						end = structStr.indexOf("歌曲参数");
						if (end >= 0) {
							structStr = structStr.substring(0, end).trim();
						} else {
							structStr = structStr.trim();
						}
					}
					hint = structStr;
				} else {
					// Without the colon form, the two-character marker alone is skipped, with the
					// same cut rules.
					toIndex = hint.indexOf("歌词");
					if (toIndex >= 0) {
						String structStr = hint.substring(toIndex + 2);
						int end = structStr.indexOf("### 歌曲参数");
						if (end >= 0) {
							structStr = structStr.substring(0, end).trim();
						} else {
							end = structStr.indexOf("歌曲参数");
							if (end >= 0) {
								structStr = structStr.substring(0, end).trim();
							} else {
								structStr = structStr.trim();
							}
						}
						hint = structStr;
					} else {
						hint = hint.trim();
					}
				}
				// This second cut runs on every path above and catches parameter text still left,
				// trying both colon forms before the bare words; this cut is not trimmed.
				int end = hint.indexOf("歌曲参数：");
				if (end < 0) {
					end = hint.indexOf("歌曲参数:");
				}
				if (end >= 0) {
					hint = hint.substring(0, end);
				} else {
					int otherEnd = hint.indexOf("歌曲参数");
					if (otherEnd >= 0) {
						hint = hint.substring(0, otherEnd);
					}
				}
				((BeltaRaScriptAnswerActivity) target).binding.etScriptContent.setTextNow(hint);
				((BeltaRaScriptAnswerActivity) target).uiHandler.postDelayed(new DeferredAction(((BeltaRaScriptAnswerActivity) target), 7), 300L);
				((BeltaRaScriptAnswerActivity) target).binding.rlMusicNameLayout.setVisibility(View.VISIBLE);
				((BeltaRaScriptAnswerActivity) target).binding.clBottomSetBar.setVisibility(View.VISIBLE);
				break;

			case 2:
				// The new cover loads into the disc image while the default disc image fades from
				// alpha 1 to 0.
				ImageLoader.loadImageOptional(((BeltaRaDiscWidget) target).context, ((BeltaRaDiscWidget) target).discImage, (String) payload, true);
				ViewAnimationBuilder animationBuilder = new ViewAnimationBuilder();
				animationBuilder.init(((BeltaRaDiscWidget) target).context);
				animationBuilder.target = ((BeltaRaDiscWidget) target).defaultDiscImage;
				animationBuilder.animateAlpha(200, 1.0F, 0.0F);
				animationBuilder.startAnimator(0);
				break;

			case 3:
				// The bar gets the raw value, and the label gets that value divided by
				// UserManage.maxFrames with one decimal and a percent sign. For example, "150"
				// with maxFrames 300 shows "0.5%". Locale.CHINA keeps the separator a dot.
				float value = AppUtils.toBigDecimal((String) payload).floatValue();
				((AiVideoScheduleActivity) target).effectProgressBar.setProgressValue(value);
				value = value / UserManage.maxFrames;
				((AiVideoScheduleActivity) target).statusText.setText(String.format(Locale.CHINA, "%.1f", Float.valueOf(value)).concat("%"));
				break;

			case 4:
				// A music selector shows the chosen entry's description, or a placeholder label
				// when the payload is null. Any other target is taken as the intro fragment, which
				// shows its send container with the payload animation.
				if (target instanceof com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget) {
					// The background music chosen in the selector shows on the widget.
					com.privatro.baselib.entities.BellaRioEntity bgm = (com.privatro.baselib.entities.BellaRioEntity) payload;
					((com.privatro.libaitrailer.widgets.MelteFenBellaRioSelectWidget) target).bgmSelectorText
							.setText(bgm == null ? "选择背景音" : bgm.description);
					break;
				}
				((CheckboxIntroFragment) target).binding.llSendContainer.setVisibility(View.VISIBLE);
				((CheckboxIntroFragment) target).binding.llSendContainer.startAnimation((AlphaAnimation) payload);
				break;

			case 5:
				// A download listener saves the payload file path to the gallery through the
				// current activity. Otherwise the renewal fragment toasts the payload and marks
				// itself renewed.
				if (target instanceof app.zaltarel.VideoDownloadListener) {
					// The dance video is downloaded: it is saved to the album.
					AppUtils.saveVideoToGallery(AppInitializer.getCurrentActivity(), (String) payload, new app.zaltarel.SaveVideoCallback());
					break;
				}
				Toast.makeText(((RenewalUnsubscribeFragment) target).fragmentActivity, (String) payload, Toast.LENGTH_SHORT).show();
				((RenewalUnsubscribeFragment) target).markRenewed();
				break;

			case 6:
				// The video styles could not be asked for: the built-in styles are offered.
				((com.privatro.metasearchaichat.ui.ScriptAnswerHttpCallback) target).scriptActivity.videoStyleAdapter
						.setItems(com.privatro.baselib.entities.VideoStyleEnum.getVideoStyleList());
				break;

			case 8:
			case 9:
				// The request failed: its message is shown.
				Toast.makeText((Activity) target, (String) payload, Toast.LENGTH_SHORT).show();
				break;

			case 10: {
				// The inspirations are in: the idea list shows them.
				com.privatro.metasearchaichat.ui.fragments.AiVideoFragment fragment = (com.privatro.metasearchaichat.ui.fragments.AiVideoFragment) target;
				// If the list is not loaded yet, the adapter keeps its current items.
				if (fragment.inspirationList != null) {
					fragment.ideaAdapter.setItems(fragment.inspirationList);
				}
				break;
			}

			case 11:
				// The pay result popups of the activity left behind are closed.
				if (target != null) {
					((razerdp.basepopup.BasePopupWindow) target).dismiss();
				}
				// Each popup is checked on its own, so one may be null while the other is still
				// dismissed.
				if (payload != null) {
					((razerdp.basepopup.BasePopupWindow) payload).dismiss();
				}
				break;

			default:
				// The payload is a JSON reply whose integer code picks the path. 0 toasts the
				// server message, and 500 or 404 toast a generic retry notice. Any other code
				// passes the raw string to the handler owner's callback.
				Activity currentActivity = AppInitializer.getCurrentActivity();
				JSONObject object = JSON.parseObject((String) payload);
				Integer code = object.getInteger("code");
				if (code == 0) {
					Toast.makeText(currentActivity, object.getString("msg"), Toast.LENGTH_SHORT).show();
				} else if (code == 500 || code == 404) {
					Toast.makeText(currentActivity, "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
				} else {
					((ResponseHandler) target).owner.callback.onResult((String) payload);
				}
				break;
		}
	}
}
