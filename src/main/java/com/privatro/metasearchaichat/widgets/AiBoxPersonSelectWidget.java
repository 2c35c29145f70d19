/*
 * A FrameLayout widget for choosing how the characters of a generated video are picked. It offers
 * a default tab and a specify tab, and the specify tab shows either characters extracted from the
 * script or, when the current style has earlier videos, a list of sequels to inherit from. The
 * host calls updateVideoParams with mode, script and style, which resets selection state and
 * drives the tabs through onClick. onClick in turn calls getExtractPersonByVideo to post the
 * script and fill the preview list, keeping one result per style in personCache. The sequel lists
 * are read here by videoStyle but not assigned in this class. requestSequel pages more history
 * from the host activity, and getLocalPersonData and getSequelVideoTaskIds turn the current choice
 * into strings.
 */
package com.privatro.metasearchaichat.widgets;

import app.core.ResultFilter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.x_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.PersonSelectScrollListener;
import app.debug.ResetPersonListTask;
import app.debug.SetPersonListTask;
import app.util.DispatchRunnable;

import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.baselib.entities.VideoSequelModelEntity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.widgets.HorizontalRecyclerView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.ExtractPersonAdapter;
import com.privatro.metasearchaichat.adapters.SpacedTextListAdapter;
import com.privatro.metasearchaichat.adapters.VideoSequelAdapter;
import com.privatro.metasearchaichat.pop.PersonSearchCallback;
import com.privatro.metasearchaichat.pop.PopSelectPerson;
import com.privatro.metasearchaichat.ui.QuataVikAnswerActivity;

import app.aitool.model.VideoStyle;

import app.download.SequelVideoListener;

import logging.Logger2;

import json.JsonParser;

import common.ContextHolder;

import click.ClickUtils;

import views.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import ui.screen.AiBoxPersonSelectBinding;

/**
 * Listens to its own tab and picker clicks, and acts as the selection listener of the sequel
 * adapter it creates.
 */
public class AiBoxPersonSelectWidget extends FrameLayout implements
	View.OnClickListener, VideoSequelAdapter.SelectionListener {


	public boolean isAnimeSelected;
	public boolean isRealismSelected;
	public final Context context;
	public ExtractPersonAdapter previewAdapter;
	public AiBoxPersonSelectBinding binding;
	public static final int DEFAULT_ID = 0;
	/**
	 * videoStyle holds a numeric style id as a string, parsed with AppUtils.toInt wherever it is
	 * compared with VideoStyle ids.
	 */
	public String videoStyle, scriptContent;
	/**
	 * Only mode 1 enables character extraction; any other value shows the empty layout and hides
	 * the specify tab when there are no sequels.
	 */
	public int mode = 0;
	public PopSelectPerson selectPersonPop;
	public Handler mainHandler;
	public SpacedTextListAdapter personSelectAdapter;
	public ExtractPersonEntity extractResult;
	public VideoSequelAdapter sequelAdapter;
	public ArrayList animeSequelList, realismSequelList;
	public SequelVideoListener sequelListener;
	/**
	 * Extraction results keyed by videoStyle, so switching style with the same script reuses an
	 * earlier result instead of posting again.
	 */
	public final HashMap<String, ExtractPersonEntity> personCache = new HashMap<>();
	/**
	 * Per-style guard set just before an extraction request is queued; while true, further calls
	 * for that style return without posting.
	 */
	public final HashMap<String, Boolean> requestInFlight = new HashMap<>();

	public AiBoxPersonSelectWidget(Context context) {
		this(context, null);
	}

	public AiBoxPersonSelectWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AiBoxPersonSelectWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		context = ContextHolder.checkNotNull(context);
		this.context = context;
		// Inflated without a parent and added with addView only after every required child is
		// found.
		View root = LayoutInflater.from(context).inflate(R.layout.layout_ai_box_person_select_widget, null, false);
		// missingId always holds the id being checked, so a break from the labeled block reports
		// the first view that was not found.
		int missingId = R.id.c_sequel_main_view;
		// 绑定布局中的控件，缺少任一控件时抛出异常
		bind:
		{
			if (ViewFinder.findChildViewById(R.id.c_sequel_main_view, root) == null) {
				break bind;
			}
			missingId = R.id.c_sequel_view;
			ConstraintLayout sequelLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.c_sequel_view, root);
			if (sequelLayout == null) {
				break bind;
			}
			missingId = R.id.c_tip;
			if (ViewFinder.findChildViewById(R.id.c_tip, root) == null) {
				break bind;
			}
			missingId = R.id.img_assignment;
			ImageView personIcon = (ImageView) ViewFinder.findChildViewById(R.id.img_assignment, root);
			if (personIcon == null) {
				break bind;
			}
			missingId = R.id.linear_person;
			if (ViewFinder.findChildViewById(R.id.linear_person, root) == null) {
				break bind;
			}
			missingId = R.id.lottie_loading;
			RelativeLayout loadingLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.lottie_loading, root);
			if (loadingLayout == null) {
				break bind;
			}
			missingId = R.id.lottie_video_load;
			if (ViewFinder.findChildViewById(R.id.lottie_video_load, root) == null) {
				break bind;
			}
			missingId = R.id.person_load_error;
			RelativeLayout failLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.person_load_error, root);
			if (failLayout == null) {
				break bind;
			}
			missingId = R.id.person_load_unopen;
			RelativeLayout emptyLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.person_load_unopen, root);
			if (emptyLayout == null) {
				break bind;
			}
			missingId = R.id.rl_click_change;
			RelativeLayout selectPersonLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_click_change, root);
			if (selectPersonLayout == null) {
				break bind;
			}
			missingId = R.id.rl_person_picture_layout;
			ConstraintLayout personLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.rl_person_picture_layout, root);
			if (personLayout == null) {
				break bind;
			}
			missingId = R.id.rv_person_list;
			RecyclerView personRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_person_list, root);
			if (personRecycler == null) {
				break bind;
			}
			missingId = R.id.rv_role_name_list;
			RecyclerView nameRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_role_name_list, root);
			if (nameRecycler == null) {
				break bind;
			}
			missingId = R.id.rv_video_list;
			HorizontalRecyclerView sequelRecycler = (HorizontalRecyclerView) ViewFinder.findChildViewById(R.id.rv_video_list, root);
			if (sequelRecycler == null) {
				break bind;
			}
			missingId = R.id.tv_assign_person;
			TextView specifyTab = (TextView) ViewFinder.findChildViewById(R.id.tv_assign_person, root);
			if (specifyTab == null) {
				break bind;
			}
			missingId = R.id.tv_auto_person;
			TextView defaultTab = (TextView) ViewFinder.findChildViewById(R.id.tv_auto_person, root);
			if (defaultTab == null) {
				break bind;
			}
			missingId = R.id.tv_person_tag;
			if (ViewFinder.findChildViewById(R.id.tv_person_tag, root) == null) {
				break bind;
			}
			missingId = R.id.tv_tip_content;
			TextView sequelIndicator = (TextView) ViewFinder.findChildViewById(R.id.tv_tip_content, root);
			if (sequelIndicator == null) {
				break bind;
			}
			missingId = R.id.tv_tip_kt;
			if (ViewFinder.findChildViewById(R.id.tv_tip_kt, root) == null) {
				break bind;
			}
			missingId = R.id.tv_video_name_hint;
			if (ViewFinder.findChildViewById(R.id.tv_video_name_hint, root) == null) {
				break bind;
			}
			binding = new AiBoxPersonSelectBinding((ConstraintLayout) root, sequelLayout, personIcon, loadingLayout,
				failLayout, emptyLayout, selectPersonLayout, personLayout, personRecycler, nameRecycler,
				sequelRecycler, specifyTab, defaultTab, sequelIndicator);
			// The listeners are attached only after the binding exists, because onClick compares
			// the clicked view against binding fields.
			binding.defaultTab.setOnClickListener(this);
			binding.specifyTab.setOnClickListener(this);
			binding.selectPersonLayout.setOnClickListener(this);
			previewAdapter = new ExtractPersonAdapter(context);
			ResultFilter.applyLinearLayout(RecyclerView.HORIZONTAL, binding.personRecycler);
			binding.personRecycler.setAdapter(previewAdapter);
			sequelAdapter = new VideoSequelAdapter(context, this);
			binding.sequelRecycler.setAdapter(sequelAdapter);
			// The same manager instance is handed to the scroll listener below, so both work from
			// the layout state of the sequel list.
			LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
			binding.sequelRecycler.setLayoutManager(layoutManager);
			mainHandler = new Handler(Looper.getMainLooper());
			personSelectAdapter = new SpacedTextListAdapter(context);
			binding.nameRecycler.setAdapter(personSelectAdapter);
			ResultFilter.applyLinearLayout(RecyclerView.HORIZONTAL, binding.nameRecycler);
			binding.sequelRecycler.addOnScrollListener(new PersonSelectScrollListener(this, layoutManager));
			this.addView(binding.root);
			return;
		}
		// Reached only through a break, with missingId naming the absent view, for example
		// R.id.tv_tip_kt if that view alone is missing.
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Both style checks run in order, and the activity's in-flight flag (scriptSubmitted, cleared
	 * when a page arrives) drops a second request until then. A
	 * blocked realism request returns at once, without reaching the anime check.
	 */
	public static void requestSequel(AiBoxPersonSelectWidget widget) {
		SequelVideoListener sequelListener = widget.sequelListener;
		if (sequelListener != null) {
			String videoStyle = widget.videoStyle;
			// The id of the last loaded sequel item is passed as the paging cursor, or 0 when the
			// adapter is empty.
			int id = widget.getLastId();
			// The listener is cast to QuataVikAnswerActivity, so any other SequelVideoListener set
			// here fails with ClassCastException once a sequel is requested.
			QuataVikAnswerActivity activity = (QuataVikAnswerActivity) sequelListener;
			// The style string is parsed again for each check, so a style matching neither
			// VideoStyle id sends no request.
			if (VideoStyle.UniversalRealism.videoStyleID == AppUtils.toInt(videoStyle)) {
				if (activity.scriptSubmitted) {
					Logger2.e("dev 拦截请求");
					return;
				}
				activity.scriptSubmitted = true;
				activity.viewModel.fetchRealismHistory(id);
			}
			if (VideoStyle.UniversalAnime.videoStyleID == AppUtils.toInt(videoStyle)) {
				if (activity.scriptSubmitted) {
					Logger2.e("dev 拦截请求");
				} else {
					activity.scriptSubmitted = true;
					activity.viewModel.fetchAnimeHistory(id);
				}
			}
		}
	}



	public void setSequelVideoListener(SequelVideoListener sequelVideoListener) {
		this.sequelListener = sequelVideoListener;
	}
	/**当前视频风格下续集列表最后一项的id，没有时返回0*/
	private int getLastId() {
		int id = DEFAULT_ID;
		int count = sequelAdapter.data.size();
		if (VideoStyle.UniversalRealism.videoStyleID == AppUtils.toInt(videoStyle) && count > 0) {
			id = ((VideoSequelModelEntity) sequelAdapter.data.get(count - 1)).id;
		} else if (VideoStyle.UniversalAnime.videoStyleID == AppUtils.toInt(videoStyle) && count > 0) {
			id = ((VideoSequelModelEntity) sequelAdapter.data.get(count - 1)).id;
		}
		return id;
	}

	public final void updateVideoParams(int mode, String scriptContent, String videoStyle) {
		// On the first call the old script is null, so the cache survives. Later calls clear it
		// only when the script text really changes, and extractResult is dropped with it so the
		// picker cannot open a stale result.
		if (this.scriptContent != null && !this.scriptContent.equals(scriptContent)) {
			personCache.clear();
			extractResult = null;
		}
		// The fields are assigned before hasSequelList and getExtractPersonByVideo run, since both
		// read the new style, script and mode.
		this.scriptContent = scriptContent;
		this.videoStyle = videoStyle;
		this.mode = mode;
		if (hasSequelList()) {
			// Clearing isChoose on every item and emptying selectedItems means no sequel choice
			// carries over to the new parameters.
			for (VideoSequelModelEntity authData : (List<VideoSequelModelEntity>) sequelAdapter.data) {
				authData.isChoose = false;
			}
			ArrayList selectedItems = sequelAdapter.selectedItems;
			if (selectedItems != null) {
				selectedItems.clear();
			}
			binding.nameRecycler.post(new ResetPersonListTask(this));
			binding.specifyTab.setText("续集形象继承");
			binding.specifyTab.setVisibility(View.VISIBLE);
			// performClick calls onClick at once, which hides the person and sequel panels and
			// puts the default tab in the selected look.
			binding.defaultTab.performClick();
		} else {
			binding.sequelIndicator.setSelected(false);
			binding.specifyTab.setText("指定形象");
			if (mode == 1) {
				binding.defaultTab.performClick();
				binding.specifyTab.setVisibility(View.VISIBLE);
			} else {
				binding.defaultTab.performClick();
				binding.specifyTab.setVisibility(View.GONE);
			}
			// The default tab click above normally hides personLayout. The panel is still visible
			// here only if ClickUtils.isFastClick dropped that click, and in that case the preview
			// is refreshed for the new parameters.
			if (binding.personLayout.getVisibility() == View.VISIBLE) {
				binding.loadingLayout.setVisibility(View.VISIBLE);
				getExtractPersonByVideo();
			}
		}
	}


	/**
	 * Only the list of the current style counts, so a filled anime list is ignored while a realism
	 * style is set.
	 */
	public final boolean hasSequelList() {
		if (VideoStyle.UniversalRealism.videoStyleID == AppUtils.toInt(videoStyle) && realismSequelList != null && realismSequelList.size() > 0) {
			return true;
		} else if (VideoStyle.UniversalAnime.videoStyleID == AppUtils.toInt(videoStyle) && animeSequelList != null && animeSequelList.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Uses the same tests as hasSequelList, so it returns a non-empty list exactly when
	 * hasSequelList is true, and a new empty list otherwise.
	 */
	private List<VideoSequelModelEntity> getSequelVideoStyleList() {
		if (VideoStyle.UniversalRealism.videoStyleID == AppUtils.toInt(videoStyle) && realismSequelList != null && realismSequelList.size() > 0) {
			return realismSequelList;
		} else if (VideoStyle.UniversalAnime.videoStyleID == AppUtils.toInt(videoStyle) && animeSequelList != null && animeSequelList.size() > 0) {
			return animeSequelList;
		}
		return new ArrayList<>();
	}

	/**
	 * Walks the entries from last to first and keeps the first sighting of each name. For example,
	 * [A{x,y}, B{y,z}] yields [y, z, x].
	 */
	public final void collectSequelNames(ArrayList list) {
		ArrayList<String> strings = new ArrayList<>();
		for (int i = list.size() - 1; i >= 0; i--) {
			VideoSequelModelEntity data = (VideoSequelModelEntity) list.get(i);
			for (String sequelName : data.names) {
				if (!strings.contains(sequelName)) {
					strings.add(sequelName);
				}
			}

		}
		// Posted to the name list so the adapter update runs on its UI thread after pending layout
		// work.
		binding.nameRecycler.post(new SetPersonListTask(this, strings));
	}


	/**
	 * 根据脚本内容和视频风格提取角色 做本地缓存
	 */
	public void getExtractPersonByVideo() {
		// Any mode other than 1 stops here with the loader hidden, so extraction never runs for
		// those modes.
		if (mode != 1) {
			binding.loadingLayout.setVisibility(View.GONE);
			binding.emptyLayout.setVisibility(View.VISIBLE);
			return;
		} else {
			binding.emptyLayout.setVisibility(View.GONE);
		}
		// The cache is keyed only by videoStyle. updateVideoParams clears it when scriptContent
		// changes, so a stored result always belongs to the current script.
		ExtractPersonEntity extractPersonEntity = personCache.get(videoStyle);
		if (extractPersonEntity != null) {
			extractResult = extractPersonEntity;
			binding.loadingLayout.setVisibility(View.GONE);
			previewAdapter.setItems(extractResult.getResult().getPeopleList());
			return;
		}
		// The null test comes before the unboxing, since a style never requested has no entry and
		// unboxing null would throw.
		if (requestInFlight.get(videoStyle) != null && requestInFlight.get(videoStyle)) {
			return;
		}
		String url = "https://app.example/papp/ai_video/extract_characters";
		FormBody formBody = new FormBody.Builder()
			.add("scriptContent", this.scriptContent)
			.add("videoStyle", videoStyle)
			.add("appCode", "deepai")
			.build();
		// The flag is set before the call is queued, so a second click arriving while the request
		// is pending is dropped by the check above.
		requestInFlight.put(videoStyle, true);
		binding.failLayout.setVisibility(View.GONE);
		// The callback receives the widget and the form, so the response can be applied to this
		// instance.
		DataService.postEnqueueSetDuration(60000L, formBody, url, new AiBoxPersonSelectWidget$ExtractPersonCallback(this, formBody));
	}






	/**
	 * Builds a trimmed copy holding only story type, region and time plus five fields per
	 * character, and serializes that copy. It returns an empty string when the current style has
	 * no cached result or the person panel is hidden.
	 */
	public String getLocalPersonData() {
		ExtractPersonEntity entity =personCache.get(videoStyle);
		JsonParser jsonParser=new JsonParser();
		// Visibility of the person panel stands for the specify tab being active without sequels,
		// so the default tab yields no character data.
		if(entity!=null && binding.personLayout.getVisibility() == View.VISIBLE){
			ExtractPersonEntity.ResultBean resultBean=entity.getResult();
			List<ExtractPersonEntity.ResultBean.PeopleListBean> originBeanList=resultBean.getPeopleList();
			ExtractPersonEntity.ResultBean resultBean1=new ExtractPersonEntity.ResultBean();
			resultBean1.setStoryType(resultBean.getStoryType());
			resultBean1.setStoryRegion(resultBean.getStoryRegion());
			resultBean1.setStoryTime(resultBean.getStoryTime());
			ArrayList<ExtractPersonEntity.ResultBean.PeopleListBean> peopleListBeans=new ArrayList<>();
			for (int i = 0; i < originBeanList.size(); i++) {
				ExtractPersonEntity.ResultBean.PeopleListBean peopleListBean=originBeanList.get(i);
				ExtractPersonEntity.ResultBean.PeopleListBean peopleLeanBean=new ExtractPersonEntity.ResultBean.PeopleListBean();
				peopleLeanBean.setRelationId(peopleListBean.getRelationId());
				peopleLeanBean.setCharacterName(peopleListBean.getCharacterName());
				peopleLeanBean.setCharacterType(peopleListBean.getCharacterType());
				peopleLeanBean.setIsPublicCharacter(peopleListBean.getIsPublicCharacter());
				peopleLeanBean.setAnimalType(peopleListBean.getAnimalType());
				peopleListBeans.add(peopleLeanBean);
			}
			resultBean1.setPeopleList(peopleListBeans);
			return jsonParser.toJson(resultBean1);
		}

		return "";
	}

	/**
	 * Joins the task ids of the chosen sequels in reverse selection order. Selecting t1, t2 and t3
	 * gives "t3,t2,t1", because index 0 is appended last and without a comma.
	 */
	public String getSequelVideoTaskIds() {
		// Returns an empty string unless the current style has sequels and the sequel panel is
		// shown, so a default-tab choice sends no ids.
		if(hasSequelList() && binding.sequelLayout.getVisibility()==View.VISIBLE ){
			StringBuilder ids = new StringBuilder();
			ArrayList<VideoSequelModelEntity> chooseList=sequelAdapter.selectedItems;
			if(chooseList!=null){
				int length=chooseList.size();
				VideoSequelModelEntity sequelModelEntity;
				for (int i = length-1; i >=0; i--) {
					sequelModelEntity=chooseList.get(i);
					if(i==0){
						ids.append(sequelModelEntity.taskId);
					}else{
						ids.append(sequelModelEntity.taskId);
						ids.append(",");
					}
				}
			}
			return ids.toString();
		}
		return "";
	}






	@Override
	public final void onClick(View view) {
		// The default tab only hides the panels and swaps the two backgrounds; it does not cancel
		// an extraction already queued.
		if (view == binding.defaultTab) {
			if (ClickUtils.isFastClick(view)) {
				return;
			}
			binding.personLayout.setVisibility(View.GONE);
			binding.personIcon.setVisibility(View.GONE);
			binding.sequelLayout.setVisibility(View.GONE);
			binding.sequelIndicator.setSelected(false);
			binding.defaultTab.setBackgroundResource(R.drawable.radius_4dp_theme_select_stroke);
			binding.specifyTab.setBackgroundResource(R.drawable.radius_4dp_theme);
		}
		else if (view == binding.specifyTab) {
			if (ClickUtils.isFastClick(view)) {
				return;
			}
			// With sequels present the specify tab shows the sequel list instead of extraction, so
			// no character request is made in that case.
			if(hasSequelList()){
				binding.sequelIndicator.setSelected(true);
				binding.sequelLayout.setVisibility(View.VISIBLE);
				binding.specifyTab.setBackgroundResource(R.drawable.radius_4dp_theme_select_stroke);
				binding.defaultTab.setBackgroundResource(R.drawable.radius_4dp_theme);
				// The adapter is filled in a post so the data change happens after the panel has
				// become visible.
				binding.sequelRecycler.post(()->{
					sequelAdapter.setItems(getSequelVideoStyleList());
					sequelAdapter.notifyDataSetChangedOnMain();
				});
			}else{
				binding.sequelIndicator.setSelected(false);
				// The loader is shown before the call because getExtractPersonByVideo hides it
				// itself on a cache hit or a mode other than 1.
				binding.personLayout.setVisibility(View.VISIBLE);
				binding.personIcon.setVisibility(View.VISIBLE);
				binding.specifyTab.setBackgroundResource(R.drawable.radius_4dp_theme_select_stroke);
				binding.defaultTab.setBackgroundResource(R.drawable.radius_4dp_theme);
				binding.loadingLayout.setVisibility(View.VISIBLE);
				getExtractPersonByVideo();
			}
		} else if (view == binding.selectPersonLayout) {
			// The picker opens only after an extraction result exists, because the query sends
			// that result as its search content.
			if (extractResult != null) {
				if (selectPersonPop == null) {
					// The popup is created once and reused for later taps, and the query callback
					// is bound to that same instance.
					selectPersonPop = new PopSelectPerson(context);
				}
				String parms = new JsonParser().toJson(extractResult.getResult());

				//查找形象
				DataService.postEnqueue("https://app.example/papp/ai_video/query_characters",
					new FormBody.Builder().add("extractCharactersContent", parms).add("videoStyle", videoStyle).build(),
					new PersonSearchCallback(selectPersonPop));
				selectPersonPop.showPopupWindow();
				// The selection callback is set after the popup is shown and the query is queued,
				// and it is replaced with a new one on each tap.
				selectPersonPop.callback = new x_2(this);
			}

		}
	}
}
