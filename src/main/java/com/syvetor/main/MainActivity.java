package com.syvetor.main;

import android.os.Bundle;
import android.widget.TextView;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

/** The main screen LaunchActivity leads to; the push's scheme comes with it as an extra. */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        String scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView schemeView = findViewById(R.id.main_scheme);
        schemeView.setText(scheme);
    }
}
