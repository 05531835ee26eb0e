/*
 * Edits the wx_number entry of the cached user info. initView parses the USERINFO JSON saved in
 * SharedPreferences, prefills the EditText and shows the clear button only while the field has
 * text. submit sends the trimmed number through MySelfService.changeUserInfo. On success, a
 * message to the Handler made in onCreate saves the updated JSON, records the new number and
 * finishes, and finish always gives the caller result code 2 with the number under wx_number.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class WeixNumberActivity extends BaseActivity {
    @BindView(R.id.weixNumber)
    public EditText weixNumber;
    private Handler handler;
    private JsonObject USERINFO;
    private String backWeiXinNumber = "";
    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixnumberactivity_layout);
        this.unbinder = ButterKnife.bind(this);
        initView();
        // The Handler is created on the main thread, so handleMessage runs there whichever thread
        // delivers the success callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ToastUtils.showCenter(WeixNumberActivity.this, "微信号修改成功");
                // Takes the field's current text again rather than the submitted value, then
                // writes the whole object back under USERINFO so that later reads see the new
                // number.
                USERINFO.remove("wx_number");
                USERINFO.addProperty("wx_number", weixNumber.getText().toString().trim());
                SharedPreferencesUtils.put(WeixNumberActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                // This is set only here, so leaving the screen without a successful submit returns
                // an empty wx_number extra.
                backWeiXinNumber = weixNumber.getText().toString().trim();
                finish();
                return false;
            }
        });
    }

    private void initView() {
        String userInfoJson = String.valueOf(SharedPreferencesUtils.get(WeixNumberActivity.this,
                "USERINFO", ""));
        try {
            USERINFO = new Gson().fromJson(userInfoJson, JsonObject.class);
            // Gson gives null for the empty text stored before the user info arrives or after logout.
            if (USERINFO == null) {
                USERINFO = new JsonObject();
            }
        } catch (Exception e) {
            // If the stored text cannot be parsed, initView stops here, and the title, the
            // prefilled text and the clear-button watcher are all left unset.
            return;
        }
        setTitleName("微信号");
        // A missing key gives null, which String.valueOf turns into "null". A stored string prints
        // with quotes, so abc becomes "abc" and the replace strips the quotes back to abc.
        String weixinNumber = String.valueOf(USERINFO.get("wx_number")).replace("\"", "");
        if (!"null".equals(weixinNumber)) {
            weixNumber.setText(weixinNumber);
        }
        weixNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher also hides the button again after clearEdit() empties the field.
                if (s.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.clearEdit)
    public void clearEdit() {
        weixNumber.setText("");
    }

    @OnClick(R.id.submit)
    public void submit() {
        String weixinNumber = weixNumber.getText().toString().trim();
        // Blank text is rejected as empty; the server gets the same trimmed text that the success
        // path saves.
        if (TextUtils.isEmpty(weixinNumber)) {
            Toast.makeText(WeixNumberActivity.this, "微信号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The number goes in as the sixth argument and the other five are empty strings. The
        // listener is wrapped together with this activity.
        MySelfService.getInstance(this).changeUserInfo("", "", "", "", "", weixinNumber, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(HashMap error) {

            }
        }, this));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("wx_number", backWeiXinNumber);
        // Result code 2 is set on every finish, including back presses, and only the wx_number
        // extra differs between the two cases.
        setResult(2, intent);
        super.finish();
    }
}
