/*
 * Gives two player layouts one shared set of view fields, and which constructor runs decides what
 * they hold. The one taking a seek bar and image views sets layoutType to 0; the one taking
 * drawer, container and list views sets it to 1. The same field can point at very different views,
 * for example seekBarView at a seek bar or a constraint layout, so check layoutType before
 * casting.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.libaimusic.widgets.BeltaRaPlaySeekBar;
import com.privatro.metasearchaichat.widgets.AiMainPageTabLayout;

import z2.a_2;

public final class PlayerBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View seekBarView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    /**
     * 0 for the seek bar layout and 1 for the drawer layout; it is final and set only by the
     * constructors.
     */
    public final int layoutType;


    public PlayerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BeltaRaPlaySeekBar seekBarView,
            @NonNull ImageView endImageView,
            @NonNull ImageView nextImageView,
            @NonNull ImageView playImageView,
            @NonNull ImageView lastImageView,
            @NonNull ImageView bottomImageView,
            @NonNull TextView titleView,
            @NonNull TextView startTimeView,
            @NonNull TextView endTimeView) {
        layoutType = 0;
        this.rootLayout = rootView;
        this.seekBarView = seekBarView;

        // These four fields, declared further down, are typed as plain View so both constructors
        // can fill them: with image views here and with layouts and a list in the other
        // constructor.
        this.drawerView = endImageView;
        this.contentView = nextImageView;
        this.listView = lastImageView;
        this.tabView = bottomImageView;

        this.titleView = titleView;
        // subtitleView gets the end time text, while the start time text and the play image are
        // not stored.
        this.subtitleView = endTimeView;
    }

    @NonNull
    public final View drawerView;
    @NonNull
    public final View contentView;
    @NonNull
    public final View listView;
    @NonNull
    public final View tabView;


    public PlayerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout layoutPlayerInfo,
            @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout mainPageFragmentAudioContainer,
            @NonNull ConstraintLayout playerLayoutLayout,
            @NonNull RecyclerView audioHistoryRvLayout,
            @NonNull AiMainPageTabLayout bottomAudio,
            @NonNull TextView adTagView,
            @NonNull TextView creditsView,
            @NonNull TextView audioAdContentLayout
    ) {
        this.layoutType = 1;
        this.rootLayout = rootLayout;
        this.seekBarView = layoutPlayerInfo;
        this.drawerView = drawerLayout;
        this.contentView = mainPageFragmentAudioContainer;
        this.listView = audioHistoryRvLayout;
        this.tabView = bottomAudio;
        this.titleView = adTagView;
        this.subtitleView = audioAdContentLayout;
    }
}
