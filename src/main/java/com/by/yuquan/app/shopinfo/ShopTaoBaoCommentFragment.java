/*
 * Loads the goods' comment summary when the view is created and paints it on the main thread. The
 * service's success callback posts the response's "data" map to a Handler, whose callback passes
 * it to show. show fills the comment block and the shop block, or shows their empty-state layouts
 * when the map has no comment or no shop. show also keeps the shop map in a field, which the shop
 * and shop-goods click handlers read for its "id", so those links rely on show having run with a
 * shop present. The goods id comes from the arguments the goods page activity sets.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.app.service.GoodsService;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The comment and shop part of the goods page (argument "goods_id"): the comment count and the
 * newest comment with its pictures, the shop with its three scores; links to all comments, the
 * shop and the shop's goods.
 */
public class ShopTaoBaoCommentFragment extends BaseFragment {
    @BindView(R.id.shopcomment_layout_nine_grid)
    MyNineGridLayout shopcomment_layout_nine_grid;
    @BindView(R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.user_logo)
    ImageView user_logo;
    @BindView(R.id.time_goodinfo)
    TextView time_goodinfo;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopIcon)
    ImageView shopIcon;
    @BindView(R.id.score_1)
    TextView score_1;
    @BindView(R.id.score_2)
    TextView score_2;
    @BindView(R.id.score_3)
    TextView score_3;
    @BindView(R.id.rl_score1)
    RelativeLayout rl_score1;
    @BindView(R.id.rl_score2)
    RelativeLayout rl_score2;
    @BindView(R.id.rl_score3)
    RelativeLayout rl_score3;
    @BindView(R.id.gotoshopgoods_list)
    TextView gotoshopgoods_list;
    @BindView(R.id.score_1_txt)
    TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    TextView score_3_txt;
    @BindView(R.id.gotoShop)
    TextView gotoShop;
    @BindView(R.id.score_layout)
    LinearLayout score_layout;
    @BindView(R.id.shopcomment_from_logo)
    ImageView shopcomment_from_logo;
    @BindView(R.id.ll_no_pl_detail)
    LinearLayout ll_no_pl_detail;
    @BindView(R.id.ll_ok_pl_detail)
    LinearLayout ll_ok_pl_detail;
    @BindView(R.id.ll_no_dp_detail)
    LinearLayout ll_no_dp_detail;
    @BindView(R.id.ll_ok_dp_detail)
    LinearLayout ll_ok_dp_detail;
    @BindView(R.id.form_shop_icon_img)
    ImageView form_shop_icon_img;
    /**
     * Assigned in show from the response; it is null until the data arrives, and stays null when
     * the server sends no shop. Both shop links read its "id".
     */
    private HashMap shop;
    /**
     * Built in onCreateView with the calling thread's looper, so show runs on that thread
     * whichever thread the service calls back on.
     */
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.shoptaobaocommentfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The message code is not checked; every message is treated as a data map.
                show((HashMap) msg.obj);
                // Returning false lets Handler go on to its own handleMessage, which this plain
                // Handler leaves empty, so nothing more happens.
                return false;
            }
        });
        GoodsService.getInstance(getContext()).getGoodsComment(getArguments().getString("goods_id"), new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // Code 0 carries only the "data" part of the response, the map that show expects.
                handler.obtainMessage(0, result.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
        return mView;
    }

    private void show(HashMap data) {
        // Example: a total of 25 reads "宝贝评价(25)"; a missing total prints as "null" through string
        // concatenation.
        totalCount.setText("宝贝评价(" + data.get("total") + ")");
        HashMap comment = (HashMap) data.get("comment");
        // Exactly one of the two comment layouts is visible, the empty-state one when there is no
        // comment.
        ll_no_pl_detail.setVisibility(comment == null ? View.VISIBLE : View.GONE);
        ll_ok_pl_detail.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        if (comment != null) {
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(comment.get("avatar")).into(user_logo);
            userName.setText(String.valueOf(comment.get("nickname")));
            time_goodinfo.setText(String.valueOf(comment.get("time")));
            pinglun_content.setText(String.valueOf(comment.get("content")));
            // The picture URL list is handed to the nine-grid layout as it arrived.
            shopcomment_layout_nine_grid.setUrlList((ArrayList<String>) comment.get("pics"));
        }
        // Stored in the field rather than a local variable because the click handlers below need
        // the shop id later.
        shop = (HashMap) data.get("shop");
        ll_no_dp_detail.setVisibility(shop == null ? View.VISIBLE : View.GONE);
        ll_ok_dp_detail.setVisibility(shop == null ? View.GONE : View.VISIBLE);
        if (shop != null) {
            Glide.with(this).load(shop.get("icon")).into(shopIcon);
            shopName.setText(String.valueOf(shop.get("name")));
            // Any platform other than "tmall" gets the Taobao logo; see platformLogo.
            shopcomment_from_logo.setImageResource(ShopTaobaoInfoactivity.platformLogo(shop.get("platform")));
            // Scores are paired by index with the three label and value rows, so the list needs at
            // least three entries; a fourth or later entry is ignored.
            List scores = (List) shop.get("scores");
            TextView[] labels = {score_1_txt, score_2_txt, score_3_txt};
            TextView[] values = {score_1, score_2, score_3};
            for (int i = 0; i < labels.length; i++) {
                HashMap score = (HashMap) scores.get(i);
                labels[i].setText(String.valueOf(score.get("name")));
                values[i].setText(String.valueOf(score.get("score")));
            }
        }
    }

    @OnClick(R.id.lookcomment)
    void lookcomment() {
        // The comments page URL is the configured base followed by the goods id, opened in the
        // in-app web view.
        ShopTaobaoInfoactivity.openPage(getActivity(), Url.getInstance().GOODS_COMMENTS_PAGE + getArguments().getString("goods_id"));
    }

    @OnClick(R.id.gotoShop)
    void gotoShop() {
        // Takes the shop id from the map that show stored.
        ShopTaobaoInfoactivity.openPage(getActivity(), Url.getInstance().SHOP_PAGE + shop.get("id"));
    }

    @OnClick(R.id.gotoshopgoods_list)
    void gotoShopGoods(View view) {
        // Uses the same shop id as the shop link, with the shop-goods page base instead.
        ShopTaobaoInfoactivity.openPage(getActivity(), Url.getInstance().SHOP_GOODS_PAGE + shop.get("id"));
    }
}
