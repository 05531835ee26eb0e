/*
 * Shows the app's version on an about screen and reports whether an update is available.
 * onCreateView inflates the layout, binds views through ButterKnife, fills the title and version
 * text, builds a Handler, then asks UpdateAppUtil to check for updates through that handler;
 * replies with what 0 or 201 change the update label. That label's text then serves as the update
 * state: tapping the update row starts an update only when it shows the new-version text. Three
 * other rows open AboutAgreementActivity with a type extra of "1", "2" or "3".
 */
package com.by.yuquan.app.myselft;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;
    /**
     * Created in initHander before the update check starts, so the check has a handler to post its
     * result to.
     */
    private Handler handler;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.aboutfragment_layout,null);
        // Binding must come after inflation and before initView, since initView writes to the
        // bound version and rl_version fields.
        unbinder= ButterKnife.bind(this, mView);
        initView();

        try {
            initHander();
        }  catch (Exception e){
            e.printStackTrace();
        }

        // Passes false with the handler for this automatic check; the manual path in updateApp
        // passes true and no handler.
        UpdateAppUtil.getInstance(getContext()).updateApp(false, handler);

        return mView;
    }

    private void initHander() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    // what 0 sets the new-version text ("发现新版本") and 201 the no-update text; any
                    // other code leaves the label as it is. An exception from setText, such as on
                    // a field nulled by unbind, is caught and ignored.
                    if (msg.what == 0) {
                        isupdate_app_txt.setText("发现新版本");
                    } else if (msg.what == 201) {
                        isupdate_app_txt.setText("暂无更新");
                    }
                } catch (Exception e) {

                }

                // Returning false lets the Handler go on to its own handleMessage, which for a
                // plain Handler does nothing.
                return false;
            }
        });

    }

    private void initView() {
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));
        // The dialog shows the app version name and AppUtils.getAppVersion() on two lines:
        // Html.fromHtml turns the br tag into a line break, and String.valueOf flattens the styled
        // result to plain text. The cancel button is hidden and the close listener does nothing.
        rl_version.setOnClickListener(v->{
            //弹出
            CommomDialog dialog = new CommomDialog(getContext(),R.style.dialog, String.valueOf(Html.fromHtml("App版本："+AppUtils.getVerName(getContext()) +
                    "<br/>接口版本："+AppUtils.getAppVersion())), new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                }
            }).setTitle("");
            dialog.isShowCancel(View.GONE);
            dialog.show();

        });

    }




    /**
     *  交易协议
     */
    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi(){
        // Goes on only when ClickUtils.isFastClick() returns true; the type is passed as a string
        // extra, here "3", and the other two agreement rows differ only in that value.
        if (!ClickUtils.isFastClick())return;
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","3");
        startActivity(intent);
    }




    /**
     *  用户协议
     */
    @OnClick(R.id.userxieyi)
    public void userxieyi(){
        if (!ClickUtils.isFastClick())return;
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","2");
        startActivity(intent);
    }

    /**
     *  隐私政策
     */
    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce(){
        if (!ClickUtils.isFastClick())return;
        Intent intent=new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }


    /**
     *  更新他
     */
    @OnClick(R.id.updateApp)
    public void updateApp(){
        if (!ClickUtils.isFastClick())return;
        // The label text is the only record of the check result, so an update starts only after
        // the handler has set "发现新版本"; before any reply, or after a 201 reply, the tap does
        // nothing.
        if ("发现新版本".equals(String.valueOf(isupdate_app_txt.getText()))){
            UpdateAppUtil.getInstance(getContext()).updateApp(true, null);
        }

    }


}
