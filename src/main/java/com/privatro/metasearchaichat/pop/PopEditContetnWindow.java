/*
 * A context menu for a template content list with rows at levels 1, 2 and 3, read through
 * getContentCaste. It offers add sibling, add child, delete and cancel. The listener is cast to
 * TemplateEditFragment.EditContentCallback. Each action reads the level from val$a, the row index
 * val$b and the list val$c.templateContents, and edits that list in place. It then points the
 * fragment's contentAdapter at the list and refreshes it. showAt places the menu centred above a
 * given point.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.TemplateContentEntity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.TemplateContentAdapter;
import com.privatro.metasearchaichat.ui.fragments.TemplateEditFragment;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopEditContetnWindow extends BasePopupWindow implements View.OnClickListener {

    public interface EditActionListener {

    }

    public View anchorView;

    public TextView addSiblingText;
    public TextView addChildText;
    public TextView deleteText;
    public TextView cancelText;

    public EditActionListener listener;

    public PopEditContetnWindow(FragmentActivity fragment, int position) {
        super(fragment);
        setContentView(onCreateContentView());

        Activity activity = (Activity) ActivityContextHelper.unwrap(fragment);

        // 根据层级控制是否显示添加子级
        addChildText.setVisibility(position == 3 ?  View.GONE : View.VISIBLE);

    }

    /**
     * Converts a touch point into the popup's top-left corner, using the menu's own measured size.
     */
    public void showAt(int x, int y) {

        //弹窗宽高
        int width = 0;
        int height = 0;

        if (anchorView != null) {
            width = anchorView.getMeasuredWidth();
            height = anchorView.getMeasuredHeight();
        }

        // If the content view has not been measured yet, reading 0, the size falls back to the
        // dp_105 by dp_38 dimensions.
        if(width == 0 || height == 0){
            width = (int) getContext().getResources().getDimension(R.dimen.dp_105);
            height = (int) getContext().getResources().getDimension(R.dimen.dp_38);
        }

        // The menu is centred horizontally on the point and placed above it. For example, a width
        // of 210, a height of 76 and a point of (500, 900) give (395, 824).
        x = x - width / 2;
        y = y - height;

        showPopupWindow(x, y);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_edit_content);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // The content view is kept as anchorView so showAt can read its measured size. Keyboard
        // adaptation is off, so the soft keyboard does not move the menu.
        anchorView = contentView;
        setKeyboardAdaptive(false);

        addSiblingText = contentView.findViewById(R.id.text_add_sibling_menu);
        addChildText = contentView.findViewById(R.id.text_add_child_menu);
        deleteText = contentView.findViewById(R.id.text_del_menu);
        cancelText = contentView.findViewById(R.id.text_cancel_menu);

        addChildText.setOnClickListener(this);
        addSiblingText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == addSiblingText) {

            dismiss();

            TemplateEditFragment.EditContentCallback callback = (TemplateEditFragment.EditContentCallback) listener;
            // For a level-1 row, the new empty level-1 row goes before the next level-1 row, which
            // places it after the current row's whole subtree. For example, levels [1,2,3,1] with
            // val$b 0 stop at index 3 and give [1,2,3,new 1,1]. If the scan reaches the last row
            // without a match, the new row is appended.
            if (callback.val$a.getContentCaste() == 1) {
                for (int i = callback.val$b + 1; i < callback.val$c.templateContents.size(); i++) {
                    if (callback.val$c.templateContents.get(i).getContentCaste() == 1) {
                        callback.val$c.templateContents.add(i, new TemplateContentEntity("", 1));
                        break;
                    }
                    if (i == callback.val$c.templateContents.size() - 1) {
                        callback.val$c.templateContents.add(new TemplateContentEntity("", 1));
                        callback.val$c.templateContents.size();
                        break;
                    }
                }
                // When val$b is the last index the loop never runs, so the new row is appended
                // here instead.
                if (callback.val$b + 1 == callback.val$c.templateContents.size()) {
                    callback.val$c.templateContents.add(new TemplateContentEntity("", 1));
                    callback.val$c.templateContents.size();
                }
            } else if (callback.val$a.getContentCaste() == 2) {
                // For a level-2 row, the scan stops at the next row of level 1 or 2. The new
                // level-2 row therefore lands after the current row's level-3 children.
                for (int i = callback.val$b + 1; i < callback.val$c.templateContents.size(); i++) {
                    if (callback.val$c.templateContents.get(i).getContentCaste() == 2
                            || callback.val$c.templateContents.get(i).getContentCaste() == 1) {
                        callback.val$c.templateContents.add(i, new TemplateContentEntity("", 2));
                        break;
                    }
                    if (i == callback.val$c.templateContents.size() - 1) {
                        callback.val$c.templateContents.add(new TemplateContentEntity("", 2));
                        callback.val$c.templateContents.size();
                        break;
                    }
                }
                if (callback.val$b + 1 == callback.val$c.templateContents.size()) {
                    callback.val$c.templateContents.add(new TemplateContentEntity("", 2));
                    callback.val$c.templateContents.size();
                }
            } else {
                // Any other level gets its new level-3 sibling directly after it.
                callback.val$c.templateContents.add(callback.val$b + 1, new TemplateContentEntity("", 3));
            }
            TemplateEditFragment fragment = callback.val$c;
            TemplateContentAdapter adapter = fragment.contentAdapter;
            // The adapter is pointed at the edited list and fully refreshed, because inserts can
            // land at different positions.
            adapter.data = fragment.templateContents;
            adapter.notifyDataSetChanged();
        } else if (v == addChildText) {

            dismiss();

            TemplateEditFragment.EditContentCallback callback = (TemplateEditFragment.EditContentCallback) listener;
            // A child is always inserted directly after the row, one level deeper: level 1 gets
            // level 2, and level 2 gets level 3. Other levels show a toast instead, and the list
            // is left unchanged but still refreshed.
            if (callback.val$a.getContentCaste() == 1) {
                callback.val$c.templateContents.add(callback.val$b + 1, new TemplateContentEntity("", 2));
            } else if (callback.val$a.getContentCaste() == 2) {
                callback.val$c.templateContents.add(callback.val$b + 1, new TemplateContentEntity("", 3));
            } else {
                Toast.makeText(callback.val$c.fragmentActivity, "\u4e0d\u53ef\u6dfb\u52a0\u5b50\u7ea7", Toast.LENGTH_SHORT).show();
            }
            TemplateEditFragment fragment = callback.val$c;
            TemplateContentAdapter adapter = fragment.contentAdapter;
            adapter.data = fragment.templateContents;
            adapter.notifyDataSetChanged();
        } else if (v == deleteText) {

            dismiss();

            TemplateEditFragment.EditContentCallback callback = (TemplateEditFragment.EditContentCallback) listener;
            // The row collects its following rows as long as they are deeper. Level 1 takes the
            // consecutive level-2 and level-3 rows, level 2 takes the consecutive level-3 rows,
            // and level 3 takes only itself. For example, levels [1,2,3,2,1] with val$b 0 collect
            // [0,1,2,3].
            List<Integer> list = new ArrayList<>();
            list.add(callback.val$b);
            if (callback.val$a.getContentCaste() == 1) {
                for (int i = callback.val$b + 1; i < callback.val$c.templateContents.size()
                        && (callback.val$c.templateContents.get(i).getContentCaste() == 2
                        || callback.val$c.templateContents.get(i).getContentCaste() == 3); i++) {
                    list.add(i);
                }
            } else if (callback.val$a.getContentCaste() == 2) {
                for (int i = callback.val$b + 1; i < callback.val$c.templateContents.size()
                        && callback.val$c.templateContents.get(i).getContentCaste() == 3; i++) {
                    list.add(i);
                }
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                // Rows are removed from the highest index down so earlier removals do not shift
                // the indexes still pending. intValue() selects remove by index, not remove by
                // object.
                callback.val$c.templateContents.remove(list.get(i).intValue());
            }
            if (callback.val$c.templateContents.size() == 0) {
                // An emptied list gets one empty level-1 row, so the editor never shows zero rows.
                callback.val$c.templateContents.add(new TemplateContentEntity("", 1));
            }
            TemplateEditFragment fragment = callback.val$c;
            TemplateContentAdapter adapter = fragment.contentAdapter;
            adapter.data = fragment.templateContents;
            adapter.notifyDataSetChanged();
        } else if (v == cancelText) {
            dismiss();
        }
    }
}
