/*
 * Lets ShareActivity_2 inflate a layout that adds three auto-send rows, and catches clicks on
 * those rows before the parent's share handling. ShareActivity_2.onCreate calls layout() before
 * binding views, so this subclass's layout must hold every view the parent binds. A click on an
 * auto-send row passes the parent's goodsId and a queue type to ShopTaobaoInfoactivity.autoSend.
 * Any other id falls through to the parent, which saves the picked pictures.
 */
package com.by.yuquan.app.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.yuquan.app.R;

/**
 * The goods page's share screen: ShareActivity_2 plus the auto-send rows, which put the goods into
 * the auto-send queue as the goods page's top icons do.
 */
public class ShareActivityV3_2 extends ShareActivity_2 {
    @BindView(R.id.share_layout)
    LinearLayout share_layout;
    @BindView(R.id.qq_kongjian_img)
    ImageView qq_kongjian_img;
    @BindView(R.id.qq_kongjian_txt)
    TextView qq_kongjian_txt;
    @BindView(R.id.fadan_layout)
    LinearLayout fadan_layout;

    /**
     * Called from the parent's onCreate before ButterKnife binds, so the parent's bound views must
     * also exist here.
     */
    @Override
    int layout() {
        return R.layout.shareactivityv3_2_layout;
    }

    @Override
    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout, R.id.down_copy_wenan_layout,
            R.id.auto_send_paidui_layout, R.id.auto_send_chadui_layout, R.id.auto_send_pyq_layout})
    void shareLayoutClick(View view) {
        // The type strings match GoodsService.autoSend: "paidui" (end of queue), "chadui" (front)
        // and "pyq".
        if (view.getId() == R.id.auto_send_paidui_layout) {
            ShopTaobaoInfoactivity.autoSend(this, goodsId, "paidui");
        } else if (view.getId() == R.id.auto_send_chadui_layout) {
            ShopTaobaoInfoactivity.autoSend(this, goodsId, "chadui");
        } else if (view.getId() == R.id.auto_send_pyq_layout) {
            ShopTaobaoInfoactivity.autoSend(this, goodsId, "pyq");
        } else {
            super.shareLayoutClick(view);
        }
    }
}
