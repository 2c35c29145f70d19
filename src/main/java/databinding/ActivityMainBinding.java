/*
 * Inflates the main layout, whose top element must be a DrawerLayout, and keeps the drawer plus
 * six views found under it in final fields. The static inflate builds an instance by inflating
 * with no parent, casting the result, and passing each lookup to the constructor in field
 * declaration order.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import z2.a_2;

/**
 * Views of the main screen: the drawer with the session list, the title, the page container and
 * the bottom tab layout.
 */
public final class ActivityMainBinding implements a_2 {
    public final DrawerLayout drawerLayout;
    public final AiMainPageTabLayout mainTabLayout;
    public final TextView titleView;
    public final ConstraintLayout newChatLayout;
    public final RecyclerView sessionRecycler;
    public final FrameLayout fragmentContainer;
    public final ConstraintLayout emptyLayout;

    public ActivityMainBinding(DrawerLayout drawerLayout, AiMainPageTabLayout mainTabLayout, TextView titleView,
            ConstraintLayout newChatLayout, RecyclerView sessionRecycler, FrameLayout fragmentContainer,
            ConstraintLayout emptyLayout) {
        this.drawerLayout = drawerLayout;
        this.mainTabLayout = mainTabLayout;
        this.titleView = titleView;
        this.newChatLayout = newChatLayout;
        this.sessionRecycler = sessionRecycler;
        this.fragmentContainer = fragmentContainer;
        this.emptyLayout = emptyLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout params from XML are not applied until the view
        // is added somewhere. The cast throws ClassCastException if the layout's top element is
        // not a DrawerLayout.
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_main, null, false);
        // findViewById searches the drawer's subtree and yields null for an id it does not find.
        // The constructor stores that null, so a missing id only fails where the field is first
        // used.
        return new ActivityMainBinding(root,
                root.findViewById(R.id.main_tab_layout),
                root.findViewById(R.id.title_view),
                root.findViewById(R.id.new_chat_layout),
                root.findViewById(R.id.session_recycler),
                root.findViewById(R.id.fragment_container),
                root.findViewById(R.id.empty_layout));
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
