/*
 * Shows one of two sections of the same layout, picked by the "index" extra, under the title from
 * the "title" extra. The feedback section only checks that the text field is not blank, then
 * thanks the user and closes the screen.
 */
package com.evdeto.septembertwonanyueguanjia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.evdeto.septembertwonanyueguanjia.R;
import com.evdeto.septembertwonanyueguanjia.util.Tip;
import com.evdeto.septembertwonanyueguanjia.view.TitleView;

/**
 * "index" 1: about us; 2: feedback (a text field and a submit button).
 */
public class ABActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab);
        TitleView titleView = findViewById(R.id.title_view);
        titleView.setText(getIntent().getStringExtra("title"));
        // Any index other than 2 shows the about section, including a missing extra, which
        // defaults to 1. It returns before the submit button gets a listener.
        if (getIntent().getIntExtra("index", 1) != 2) {
            findViewById(R.id.about).setVisibility(View.VISIBLE);
            return;
        }
        findViewById(R.id.feedback_box).setVisibility(View.VISIBLE);
        EditText feedback = findViewById(R.id.feedback);
        findViewById(R.id.submit).setOnClickListener(v -> {
            if (Tip.isBlanck(feedback.getText().toString())) {
                Tip.toast(this, "请输入您的意见或建议");
                return;
            }
            Tip.toast(this, "感谢您的反馈");
            finish();
        });
    }
}
