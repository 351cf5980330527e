/*
 * Collects a name, mail and message and sends them through IssuesDao when submit is pressed. The
 * string passed under EXTRA_KEY in the starting intent serves twice: as the screen title and as
 * the prefix of the sent message. onClick checks the required fields first and shows a message
 * instead of sending when any of them is empty.
 */
package com.renmetix.settv.ui.setting;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetix.settv.common.IntentExtras;
import com.renmetix.settv.dao.BaseDao;
import com.renmetix.settv.dao.IssuesDao;
import com.renmetix.settv.ui.basic.BaseActivity;
import com.renmetix.settv.util.ActivityHelper;
import com.renmetix.settv.vidol.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.mail)
    EditText mail;
    @BindView(R.id.inputcontent)
    EditText inputcontent;
    @BindView(R.id.submit)
    Button submit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.submit)
    @Override
    public void onClick(View v) {
        // Name and message count as empty when they hold only whitespace. Mail is tested before
        // trimming, so spaces alone pass this check. Phone is not checked here.
        if (name.getText().toString().trim().isEmpty()
                || mail.getText().toString().isEmpty()
                        || inputcontent.getText().toString().trim().isEmpty()){
            String errormessage=getString(R.string.no_input);
            // The helper is created on the first failed check and reused after that.
            if (helper == null) {
                helper = new ActivityHelper();
            }
            helper.showMessage(this,errormessage);
            return;
        }

        String receive=getIntent().getStringExtra(IntentExtras.EXTRA_KEY);

        // For example, the extra "Playback" and the message "  no sound " give "Playback: no
        // sound". A missing extra makes the prefix "null".
        String content =receive+": "+inputcontent.getText().toString().trim();
        // Only name, mail and the prefixed message are passed on; the phone field is not included.
        dao = new IssuesDao<>(this)
                .setParams(name.getText().toString().trim(),mail.getText().toString().trim(),content);
        // The response is delivered to onDataReceived.
        loadData(new BaseDao[]{dao});

    }

    @Override
    protected void onDataReceived(Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title uses the same intent extra that onClick later puts in front of the message.
        setTitle(getIntent().getStringExtra(IntentExtras.EXTRA_KEY));

    }

    @Override
    public boolean handleOptionsItem(MenuItem item) {
        return false;
    }
}
