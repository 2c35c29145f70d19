/*
 * Test screen for a single picture request. On submit it stores the typed prompt as a new database
 * row keyed by a millisecond timestamp, keeps the returned row id, and prepares a parameter that
 * carries that id and this activity as its callback. The three picBorn callbacks end the loading
 * state that submit shows, and a finished image path is handed to a task run on the UI thread.
 * After the first submit, tapping the image view opens the detail screen for the last stored row
 * id. createContentView must run before initViews, because initViews reads the binding it creates.
 */
package com.privatro.metasearchaichat.ui.test;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.util.ActivityContextHelper;
import app.util.DispatchTask;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.PicPikParam;
import com.privatro.baselib.mgr.AppManager;
import com.privatro.baselib.mgr.DbManager;
import com.privatro.baselib.net.Contact;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.AiPicDetailActivity;

import logging.Logger2;

import org.greenrobot.greendao.AbstractDao;

import ui.screen.ButtonTextBinding;
import views.ViewFinder;

public class SinglePicBornTestActivity extends BaseBindActivity<BasePresenter> implements Contact.PicBornSinglePicCallBack
{
    /**
     * Set by createContentView; initViews and onClick read their views from it, so it must be
     * built first.
     */
    public ButtonTextBinding binding;
    public Button submitButton;
    public EditText promptInput;
    /**
     * Row id returned by the last insert; each submit overwrites it, and the image click sends
     * this latest value.
     */
    public long bornPicId;

    @Override
    public final View createContentView()
    {
        View view = getLayoutInflater().inflate(R.layout.activity_single_pic_pik_test, null, false);
        // bind the views by hand; a missing one aborts with its resource name
        int id = R.id.btn_born_picture;
        Button actionButton = (Button) ViewFinder.findChildViewById(R.id.btn_born_picture, view);
        if (actionButton != null)
        {
            // Each step reassigns id before its lookup, so on failure id is the first missing
            // view, e.g. a missing prompt field reports R.id.et_prompt.
            id = R.id.et_pic_height;
            EditText primaryText = (EditText) ViewFinder.findChildViewById(R.id.et_pic_height, view);
            if (primaryText != null)
            {
                id = R.id.et_pic_width;
                EditText secondaryText = (EditText) ViewFinder.findChildViewById(R.id.et_pic_width, view);
                if (secondaryText != null)
                {
                    id = R.id.et_prompt;
                    EditText payload = (EditText) ViewFinder.findChildViewById(R.id.et_prompt, view);
                    if (payload != null)
                    {
                        id = R.id.img_single_picpik;
                        ImageView divider = (ImageView) ViewFinder.findChildViewById(R.id.img_single_picpik, view);
                        if (divider != null)
                        {
                            // The inflated root itself must be a LinearLayoutCompat, or this cast
                            // throws ClassCastException.
                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                            binding = new ButtonTextBinding(root, actionButton, primaryText, secondaryText, payload, divider);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final BasePresenter createPresenter()
    {
        return new BasePresenter(this);
    }

    @Override
    public final void initViews()
    {
        // The prompt field and button are cached so onClick can read the prompt and match the
        // tapped view by identity.
        promptInput = (EditText) binding.content;
        TextView text2 = binding.address;
        TextView text1 = binding.titleText;
        Button btn = submitButton = binding.button;


        // The activity itself handles this button's clicks in onClick.
        btn.setOnClickListener(this);

    }

    @Override
    public final void initData()
    {

    }

    @Override
    public final void releaseResources()
    {
    }

    @Override
    public void onClick(View view)
    {
        // The base class handles the click before either branch below runs.
        super.onClick(view);
        if (view == submitButton)
        {
            String prompt = promptInput.getText().toString();

            // The current time in milliseconds doubles as the talk id, e.g. 1234567890123 becomes
            // the string "1234567890123" on both the row and the parameter.
            long singlePicCreationId = System.currentTimeMillis();

            // open the database session on first use
            if (DbManager.daoSession == null)
            {
                // DbManager.daoSession is static, so once it is opened here the same session
                // serves every later insert.
                DbManager.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.openDatabase(AppManager.getInstance().context));
            }
            AbstractDao dao = DbManager.daoSession.aiPicDbDataDao;
            AiPicDbDataEntity dbDataEntity = new AiPicDbDataEntity();
            dbDataEntity.picPikPrompt = prompt;
            dbDataEntity.talkId = String.valueOf(singlePicCreationId);
            // insert returns the new row's id, which links the stored prompt to the parameter and
            // to the detail screen.
            bornPicId = dao.insert(dbDataEntity);


            // The parameter carries the same talk id, this activity as the result callback, and
            // the stored row id.
            PicPikParam picPikParam = new PicPikParam();

            picPikParam.setTalkId(String.valueOf(singlePicCreationId));
            picPikParam.setSinglePicCallBack(this);
            picPikParam.setBornPicId(bornPicId);

            // Each picBorn callback below calls hideLoading to end this state.
            showLoading();
            // The image view becomes clickable only after a submit, so the detail branch below
            // always has a stored row id to send.
            binding.line.setOnClickListener(this);
        }
        else if (view == binding.line)
        {
            long bornPicId = this.bornPicId;
            Intent intent = new Intent(this, AiPicDetailActivity.class);
            // The same row id goes under both extras.
            intent.putExtra("KEY_BORN_PIC_ID", bornPicId);
            intent.putExtra("KEY_LAST_BORN_PIC_ID", bornPicId);
            startActivity(intent);
        }
    }

    @Override
    public final void picBornError(long id, String errorMsg)
    {
        // Ends the loading state; the id and message are not used.
        hideLoading();
    }

    @Override
    public final void picBornIllegal(long picBornId, String checkResultJson)
    {
        // Ends loading and writes the content check result JSON to the log.
        hideLoading();
        Logger2.log("qatester =================== 图片违规 ===================");
        Logger2.log("qatester 图片违规 checkResultJson = " + checkResultJson);
    }

    @Override
    public final void picBornImgLoadFinish(long id, String picPath, String parentPicId, String desc)
    {
        hideLoading();

        // The image path is passed, together with this activity, to a DispatchTask that runs on
        // the main thread.
        runOnUiThread(new DispatchTask(9, this, picPath));
    }


}
