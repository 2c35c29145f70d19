/*
 * A ViewPager2 adapter: the page count is the size of groups, and createFragment builds each
 * page's fragment on demand, packing that position's group into the fragment's arguments.
 */
package imagevideo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.fastjson.JSON;
import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

import java.util.List;

import app.imgvideo2.SameIdeaFragment;

/**
 * The same-idea screen's pages: one idea grid (SameIdeaFragment) per reference video group, which
 * gets its group as the JSON string "KEY_BUNDLE_DATA" ({labelName, inspirationList}).
 */
public final class ReferenceVideoAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, not copied, so a change to this list alters both getItemCount and the
     * groups that createFragment looks up.
     */
    public final List<ImgToVideoConfigResultV4Entity.ReferenceVideo> groups;

    public ReferenceVideoAdapter(@NonNull FragmentActivity activity, List<ImgToVideoConfigResultV4Entity.ReferenceVideo> groups) {
        super(activity);
        this.groups = groups;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        SameIdeaFragment fragment = new SameIdeaFragment();
        Bundle args = new Bundle();
        // Position must lie in 0..size-1, or get throws; the group is passed as text because the
        // Bundle stores a string here, not the entity.
        args.putString("KEY_BUNDLE_DATA", JSON.toJSONString(groups.get(position)));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
