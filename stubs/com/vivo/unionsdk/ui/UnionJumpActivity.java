// Stand-in for the vivo union SDK's jump host activity: opens the app's "openjump" links as the screen FakeFactory picks for j_type.
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import app.dialog.BaseActivity;
import app.dialog.FakeFactory;
import app.dialog.FakeRequest;

import java.util.HashMap;

public class UnionJumpActivity extends Activity {
    public BaseActivity screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        HashMap<String, String> params = new HashMap<>();
        int type = -1;
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
            try {
                type = Integer.parseInt(params.get("j_type"));
            } catch (NumberFormatException ignored) {
            }
        }
        screen = FakeFactory.create(this, new FakeRequest(type, params));
        if (screen == null) {
            finish();
            return;
        }
        screen.lockPortrait();
        screen.init();
        screen.onCreate();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (screen != null) {
            screen.onRestart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screen != null) {
            screen.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (screen != null) {
            screen.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (screen == null || !screen.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (screen != null) {
            screen.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
