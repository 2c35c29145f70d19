/*
 * Keeps twenty-eight view references for a chat screen with an image-capable input: the root plus
 * eight constraint-layout panels and buttons, a custom input view, a Group, five images, an
 * empty-state row, a nested scroll view, four lists, a swipe-to-refresh container, four labels and
 * a keyboard mask view. References come only through the constructor, which stores each as given.
 * It performs no lookup or null check and has no getRoot, so callers reach the top view through
 * the root field.
 */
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
public final class ChatPicBinding implements a_2 {

    public final ConstraintLayout root;

    public final ConstraintLayout clInputPanel;

    public final ConstraintLayout clCamera;

    public final ConstraintLayout clFile;

    public final ConstraintLayout clMorePanel;

    public final ConstraintLayout clOnlineSearch;

    public final ConstraintLayout clAlbum;

    public final ConstraintLayout clSend;

    public final ConstraintLayout clOnlineSearchTag;

    public final PicDeepAiHelperInputView picInputView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout, so hiding it hides all of them at once rather than one by one.
     */
    public final Group groupPoints;

    public final ImageView ivExpand;

    public final ImageView ivCloseOnlineSearch;

    public final ImageView ivOnlineSearchCheck;

    public final ImageView ivScrollBottom;

    public final ImageView ivSend;

    public final LinearLayout llEmpty;

    public final NestedScrollView nsvChat;

    public final RecyclerView rvChat;

    public final RecyclerView rvWords;

    public final RecyclerView rvFiles;

    public final RecyclerView rvPics;

    /**
     * SwipeRefreshLayout only provides the pull gesture and spinner. The caller must register a
     * refresh listener and turn the refreshing state off itself when loading ends.
     */
    public final SwipeRefreshLayout srlRefresh;

    public final TextView tvThink;

    public final TextView tvOnlineSearch;

    public final TextView tvPoints;

    public final TextView tvStopCreate;

    public final View vKeyboardMask;

    /**
     * All twenty-eight arguments bind by position. The eight ConstraintLayouts after root, the
     * five ImageViews, the four RecyclerViews and the four TextViews each run in a row, so a swap
     * within a run compiles and silently exchanges, for example, rvFiles and rvPics.
     */
    public ChatPicBinding(ConstraintLayout root, ConstraintLayout clInputPanel, ConstraintLayout clCamera, ConstraintLayout clFile, ConstraintLayout clMorePanel, ConstraintLayout clOnlineSearch, ConstraintLayout clAlbum, ConstraintLayout clSend, ConstraintLayout clOnlineSearchTag, PicDeepAiHelperInputView picInputView, Group groupPoints, ImageView ivExpand, ImageView ivCloseOnlineSearch, ImageView ivOnlineSearchCheck, ImageView ivScrollBottom, ImageView ivSend, LinearLayout llEmpty, NestedScrollView nsvChat, RecyclerView rvChat, RecyclerView rvWords, RecyclerView rvFiles, RecyclerView rvPics, SwipeRefreshLayout srlRefresh, TextView tvThink, TextView tvOnlineSearch, TextView tvPoints, TextView tvStopCreate, View vKeyboardMask) {
        this.root = root;
        this.clInputPanel = clInputPanel;
        this.clCamera = clCamera;
        this.clFile = clFile;
        this.clMorePanel = clMorePanel;
        this.clOnlineSearch = clOnlineSearch;
        this.clAlbum = clAlbum;
        this.clSend = clSend;
        this.clOnlineSearchTag = clOnlineSearchTag;
        this.picInputView = picInputView;
        this.groupPoints = groupPoints;
        this.ivExpand = ivExpand;
        this.ivCloseOnlineSearch = ivCloseOnlineSearch;
        this.ivOnlineSearchCheck = ivOnlineSearchCheck;
        this.ivScrollBottom = ivScrollBottom;
        this.ivSend = ivSend;
        this.llEmpty = llEmpty;
        this.nsvChat = nsvChat;
        this.rvChat = rvChat;
        this.rvWords = rvWords;
        this.rvFiles = rvFiles;
        this.rvPics = rvPics;
        this.srlRefresh = srlRefresh;
        this.tvThink = tvThink;
        this.tvOnlineSearch = tvOnlineSearch;
        this.tvPoints = tvPoints;
        this.tvStopCreate = tvStopCreate;
        this.vKeyboardMask = vKeyboardMask;
    }

}
