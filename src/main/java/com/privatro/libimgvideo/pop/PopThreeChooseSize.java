/*
 * Popup for choosing a size, with a horizontal list of every ImageSize value, a foldable group
 * holding a check box, a points label and a make-video button. The layout is inflated in the
 * constructor. onViewCreated then looks up the views, routes the button clicks to this object's
 * onClick, and builds the SizeAdapter with this popup as its selection listener. onClick picks its
 * branch by view identity. The fold button toggles the group and its own label, while the return
 * and make-video buttons each just dismiss the popup.
 */
package com.privatro.libimgvideo.pop;

import android.content.Context;
import com.privatro.libimgvideo.R;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.imgvideo.adapter.SizeAdapter;
import app.app.AppInitializer;
import image.aspect.ImageSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PopThreeChooseSize extends BasePopupWindow implements View.OnClickListener, SizeAdapter.SizeSelectListener {

    public ImageView returnButton;
    public TextView foldButton;
    public Group foldGroup;
    public CheckBox  gqCheckBox;
    public TextView  pointsText;
    public SizeAdapter  sizeAdapter;
    public TextView makeVideoButton;

    public PopThreeChooseSize(Context context) {
        super(context);
        // Every view field stays null until onViewCreated has run on the inflated layout.
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choose_size);
    }

    @Override
    public void onViewCreated(View view) {
        returnButton = view.findViewById(R.id.tab_return_btn);
        foldButton = view.findViewById(R.id.tv_gq_door);
        RecyclerView sizeList = view.findViewById(R.id.rv_size_list);
        foldGroup = view.findViewById(R.id.group_gq);
        gqCheckBox = view.findViewById(R.id.cb_gq);
        pointsText = view.findViewById(R.id.tv_points);
        makeVideoButton = view.findViewById(R.id.tv_make_video_btn);
        // Points start at zero, and the check box listener below sets them to zero in either
        // state.
        pointsText.setText("0");
        foldButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
        foldGroup.setOnClickListener(this);
        makeVideoButton.setOnClickListener(this);

        gqCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pointsText.setText("0");
                }else {
                    pointsText.setText("0");
                }
            }
        });
        // The adapter and the list's layout manager both take the current activity from
        // AppInitializer rather than the popup's own context.
        Activity activity = AppInitializer.getCurrentActivity();

        sizeAdapter = new SizeAdapter(activity, this);
        sizeList.setLayoutManager(new LinearLayoutManager(AppInitializer.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false));
        sizeList.setAdapter(sizeAdapter);
        // Copying into an ArrayList gives the adapter a resizable list, because Arrays.asList
        // alone is fixed-size and backed by the values() array.
        List<ImageSize> sizes = Arrays.asList(ImageSize.values());
        sizeAdapter.data = new ArrayList<>(sizes);
        // refresh the list with the new sizes
        sizeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by reference against the fields set in onViewCreated. A click on
        // foldGroup matches no branch and does nothing.
        if (v == returnButton) {
            dismiss();

        } else if (v == foldButton) {
            // The label text itself is the fold state. When it equals the first literal, the group
            // is shown and the label and end icon switch. Otherwise the group is hidden and they
            // switch back. If the layout starts with any other text, the first click takes the
            // else branch.
            if (foldButton.getText().toString().equals("展开")) {
                foldButton.setText("收起");
                foldButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.home_unfold, 0);
                foldGroup.setVisibility(View.VISIBLE);
            } else {
                foldButton.setText("展开");
                foldButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.home_fold, 0);
                foldGroup.setVisibility(View.GONE);
            }
        } else if (v == makeVideoButton) {
            dismiss();

        }
    }
}
