package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.privatro.baselib.widgets.PicDeepAiHelperInputView;
import z2.a_2;

/**
 * Views of layout fragment_pic_chat as PicChatFragment binds them by hand, under the names its
 * code uses (the layout id each stands for is noted).
 */
public final class PicChatBinding implements a_2 {

    public final ConstraintLayout root;

    /** cl_image_describe_mode: the welcome panel shown while the context has no dialogue. */
    public final View emptyView;

    /** srl_chat_list */
    public final SwipeRefreshLayout refreshLayout;

    /** rv_pic_list: the dialogue list. */
    public final RecyclerView chatRecycler;

    /** rv_nest_pic: pictures attached to the next question. */
    public final RecyclerView picRecycler;

    /** rv_nest_file: the file attached to the next question. */
    public final RecyclerView fileRecycler;

    /** rv_nest_word: suggested questions. */
    public final RecyclerView wordRecycler;

    /** rv_nest_content */
    public final NestedScrollView scrollView;

    /** deep_input */
    public final PicDeepAiHelperInputView inputView;

    /** cl_input_holder_parent: moved up by the keyboard height. */
    public final ConstraintLayout inputContainer;

    /** v_make_click_space: closes the keyboard and upload panel when tapped. */
    public final View clickSpace;

    /** iv_send */
    public final ImageView sendIcon;

    /** cl_navigation_send_view */
    public final View sendLayout;

    /** iv_add_option */
    public final ImageView addOptionIcon;

    /** cl_upload_holder: album, camera, file and drawing entries. */
    public final View uploadPanel;

    /** iv_album */
    public final View albumEntry;

    /** iv_image_choose */
    public final View cameraEntry;

    /** cl_file_tool */
    public final View fileEntry;

    /** iv_upload */
    public final View drawEntry;

    /** ll_create_stop */
    public final View stopCreateText;

    /** tv_go_to_bottom */
    public final View goBottomIcon;

    /** tv_online_search_hint: the deep-think toggle. */
    public final TextView thinkText;

    /** tv_online_search: the online search toggle, also its click entry. */
    public final TextView onlineSearchText;

    public final View onlineSearchEntry;

    /** iv_online_search */
    public final ImageView onlineSearchIcon;

    /** cl_holder_input_tool: the tag shown over the input while online search is on. */
    public final View onlineSearchTag;

    /** iv_search_close */
    public final View searchCloseIcon;

    /** cl_image_consumer: points a picture or file question costs. */
    public final View pointsGroup;

    /** tv_image_consumer */
    public final TextView pointsText;

    public PicChatBinding(ConstraintLayout root, View emptyView, SwipeRefreshLayout refreshLayout, RecyclerView chatRecycler, RecyclerView picRecycler, RecyclerView fileRecycler, RecyclerView wordRecycler, NestedScrollView scrollView, PicDeepAiHelperInputView inputView, ConstraintLayout inputContainer, View clickSpace, ImageView sendIcon, View sendLayout, ImageView addOptionIcon, View uploadPanel, View albumEntry, View cameraEntry, View fileEntry, View drawEntry, View stopCreateText, View goBottomIcon, TextView thinkText, TextView onlineSearchText, ImageView onlineSearchIcon, View onlineSearchTag, View searchCloseIcon, View pointsGroup, TextView pointsText) {
        this.root = root;
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.chatRecycler = chatRecycler;
        this.picRecycler = picRecycler;
        this.fileRecycler = fileRecycler;
        this.wordRecycler = wordRecycler;
        this.scrollView = scrollView;
        this.inputView = inputView;
        this.inputContainer = inputContainer;
        this.clickSpace = clickSpace;
        this.sendIcon = sendIcon;
        this.sendLayout = sendLayout;
        this.addOptionIcon = addOptionIcon;
        this.uploadPanel = uploadPanel;
        this.albumEntry = albumEntry;
        this.cameraEntry = cameraEntry;
        this.fileEntry = fileEntry;
        this.drawEntry = drawEntry;
        this.stopCreateText = stopCreateText;
        this.goBottomIcon = goBottomIcon;
        this.thinkText = thinkText;
        this.onlineSearchText = onlineSearchText;
        this.onlineSearchEntry = onlineSearchText;
        this.onlineSearchIcon = onlineSearchIcon;
        this.onlineSearchTag = onlineSearchTag;
        this.searchCloseIcon = searchCloseIcon;
        this.pointsGroup = pointsGroup;
        this.pointsText = pointsText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
