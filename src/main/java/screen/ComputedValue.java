package screen;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the AI tools catalogue screen (AiToolsKindsofActivity, layout activity_aitools_kinds_of):
 * back and history icons, the directory and child-directory lists, and the intro and parent-tag
 * texts.
 */
public final class ComputedValue implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivBack;
    public final ImageView ivHistory;
    public final RecyclerView rvChildDir;
    public final RecyclerView rvDir;
    public final TextView tvIntro;
    public final TextView tvParentTag;

    public ComputedValue(RelativeLayout root, ImageView ivBack, ImageView ivHistory, RecyclerView rvChildDir,
            RecyclerView rvDir, TextView tvIntro, TextView tvParentTag) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivHistory = ivHistory;
        this.rvChildDir = rvChildDir;
        this.rvDir = rvDir;
        this.tvIntro = tvIntro;
        this.tvParentTag = tvParentTag;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
