/*
 * Shows a form with a question field, a mail field and a submit button, bound by id from
 * activity_fill_in_question. The screen title is set from the other_question string once the base
 * onCreate has run.
 */
package com.renmetix.settv.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetix.settv.ui.basic.BaseActivity;
import com.renmetix.settv.vidol.R;

public class FillQuestionActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The field names differ from their ids, so a search by id will not find them by name.
     */
    @BindView(R.id.edit_txt_comment)
    EditText quetionEditTxt;
    @BindView(R.id.edit_txt_mail)
    EditText mailEditTxt;
    @BindView(R.id.btn_submit)
    Button submitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_in_question;
    }

    @Override
    protected void initViews() {
    }

    @OnClick(R.id.btn_submit)
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set after super.onCreate so that the base setup has already run.
        setTitle(getString(R.string.other_question));


    }

    @Override
    protected void onDataReceived(Object data) {

    }

    /**
     * Only delegates to the base class; there is no extra cleanup here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean handleOptionsItem(MenuItem item) {
        return false;
    }



}
