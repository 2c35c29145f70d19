package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.privatro.baselib.widgets.PicDeepAiHelperInputView;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class PicChatBinding implements a_2 {

    public final ConstraintLayout root;

    public final ConstraintLayout clBottomInputHolderView;

    public final ConstraintLayout clChatBottomTools;

    public final ConstraintLayout clFileTool;

    public final ConstraintLayout clHolderInputTool;

    public final ConstraintLayout clHolderList;

    public final ConstraintLayout clImageConsumer;

    public final ConstraintLayout clImageDescribeMode;

    public final ConstraintLayout clInputHolder;

    public final ConstraintLayout clInputHolderParent;

    public final PicDeepAiHelperInputView deepAiHelperInputView;

    public final Group groupStopAndNewChat;

    public final ImageView ivImageChoose;

    public final ImageView ivImageConsumer;

    public final ImageView ivLogo;

    public final ImageView ivSend;

    public final ImageView ivUpload;

    public final LinearLayout llCreateStop;

    public final NestedScrollView nsv;

    public final RecyclerView rvNestFile;

    public final RecyclerView rvNestPic;

    public final RecyclerView rvNestWord;

    public final RecyclerView rvPicList;

    public final SwipeRefreshLayout srlChatList;

    public final TextView tvGoToBottom;

    public final TextView tvImageConsumer;

    public final TextView tvOnlineSearch;

    public final TextView tvStopCreate;

    public final View vMakeClickSpace;

    public PicChatBinding(ConstraintLayout root, ConstraintLayout clBottomInputHolderView, ConstraintLayout clChatBottomTools, ConstraintLayout clFileTool, ConstraintLayout clHolderInputTool, ConstraintLayout clHolderList, ConstraintLayout clImageConsumer, ConstraintLayout clImageDescribeMode, ConstraintLayout clInputHolder, ConstraintLayout clInputHolderParent, PicDeepAiHelperInputView deepAiHelperInputView, Group groupStopAndNewChat, ImageView ivImageChoose, ImageView ivImageConsumer, ImageView ivLogo, ImageView ivSend, ImageView ivUpload, LinearLayout llCreateStop, NestedScrollView nsv, RecyclerView rvNestFile, RecyclerView rvNestPic, RecyclerView rvNestWord, RecyclerView rvPicList, SwipeRefreshLayout srlChatList, TextView tvGoToBottom, TextView tvImageConsumer, TextView tvOnlineSearch, TextView tvStopCreate, View vMakeClickSpace) {
        this.root = root;
        this.clBottomInputHolderView = clBottomInputHolderView;
        this.clChatBottomTools = clChatBottomTools;
        this.clFileTool = clFileTool;
        this.clHolderInputTool = clHolderInputTool;
        this.clHolderList = clHolderList;
        this.clImageConsumer = clImageConsumer;
        this.clImageDescribeMode = clImageDescribeMode;
        this.clInputHolder = clInputHolder;
        this.clInputHolderParent = clInputHolderParent;
        this.deepAiHelperInputView = deepAiHelperInputView;
        this.groupStopAndNewChat = groupStopAndNewChat;
        this.ivImageChoose = ivImageChoose;
        this.ivImageConsumer = ivImageConsumer;
        this.ivLogo = ivLogo;
        this.ivSend = ivSend;
        this.ivUpload = ivUpload;
        this.llCreateStop = llCreateStop;
        this.nsv = nsv;
        this.rvNestFile = rvNestFile;
        this.rvNestPic = rvNestPic;
        this.rvNestWord = rvNestWord;
        this.rvPicList = rvPicList;
        this.srlChatList = srlChatList;
        this.tvGoToBottom = tvGoToBottom;
        this.tvImageConsumer = tvImageConsumer;
        this.tvOnlineSearch = tvOnlineSearch;
        this.tvStopCreate = tvStopCreate;
        this.vMakeClickSpace = vMakeClickSpace;
    }

}
