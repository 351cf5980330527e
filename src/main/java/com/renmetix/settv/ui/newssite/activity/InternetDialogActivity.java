/*
 * Shows a network-problem screen whose retry text, when tapped, returns RESULT_OK and closes.
 * Leaving another way, such as with back, keeps the default RESULT_CANCELED, so a caller started
 * for result can tell a retry from a dismissal.
 */
package com.renmetix.settv.ui.newssite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetix.settv.R;

public class InternetDialogActivity  extends AppCompatActivity {
    private final String TAG ="InternetDialogActivity";
    private TextView mRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_internet_dialog);
        mRetry = (TextView)  findViewById(R.id.network_retry);
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
