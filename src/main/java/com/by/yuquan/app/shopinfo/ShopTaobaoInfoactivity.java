/*
 * Drives the goods page. onCreate binds the views, adds the three section tabs and the scroll
 * behaviour, attaches the comment fragment once and requests the goods info. Service callbacks
 * here do not touch views; they post to a Handler, where the message code picks the work: 0 fills
 * the page through show, 1 updates the collect state and shows a toast, and anything else shows
 * its text as a toast. show stores the goods map, which the coupon and shop-goods clicks read
 * later. The static helpers pick the platform logo, open a URL in the in-app web view and queue
 * the goods for auto-send; the comment fragment uses the first two.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.StartActivity;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodsService;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;
import java.util.List;

/**
 * The goods page (extra "goods_id"): images, prices, coupon, sales, the user's earnings, the
 * comment and shop part, collecting, sharing, the auto-send queue and the coupon link.
 */
public class ShopTaobaoInfoactivity extends BaseActivity {
    /**
     * Package name used both to check that the app is installed and to aim the coupon intent at
     * it.
     */
    public static final String TAOBAO = "com.taobao.taobao";
    @BindView(R.id.good_from_logo)
    ImageView good_from_logo;
    @BindView(R.id.shopinfo_tablayout)
    TabLayout shopinfo_tablayout;
    @BindView(R.id.shopinfo_banner)
    Banner shopinfo_banner;
    @BindView(R.id.layout_shopping_detail_share)
    LinearLayout layout_shopping_detail_share;
    @BindView(R.id.superTitleLayout)
    RelativeLayout superTitleLayout;
    @BindView(R.id.shopinfo_scrollView)
    NestedScrollView shopinfo_scrollView;
    @BindView(R.id.gotoTop_btn)
    FloatingActionButton gotoTop_btn;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.shopinfo_jiage_x)
    TextView shopinfo_jiage_x;
    @BindView(R.id.shopinfo_jiage_x_yang)
    TextView shopinfo_jiage_x_yang;
    @BindView(R.id.yujishouyi)
    TextView yujishouyi;
    @BindView(R.id.shopinfo_jiage_y)
    TextView shopinfo_jiage_y;
    @BindView(R.id.shopinfo_yhq_num)
    TextView shopinfo_yhq_num;
    @BindView(R.id.shopinfo_yhq_num_1)
    TextView shopinfo_yhq_num_1;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.titleBar_close)
    LinearLayout titleBar_close;
    @BindView(R.id.titleBar_close_btn)
    ImageView titleBar_close_btn;
    @BindView(R.id.coupon_at_time)
    TextView coupon_at_time;
    @BindView(R.id.coupon_at_time_1)
    TextView coupon_at_time_1;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.shengjizhuan)
    TextView shengjizhuan;
    @BindView(R.id.shengjizhuan_zhuan)
    TextView shengjizhuan_zhuan;
    @BindView(R.id.rl_shengji)
    RelativeLayout rl_shengji;
    @BindView(R.id.share_zhuan)
    TextView share_zhuan;
    @BindView(R.id.zigou_zhuan)
    TextView zigou_zhuan;
    @BindView(R.id.shops_down_layout)
    LinearLayout shops_down_layout;
    @BindView(R.id.goodName)
    TextView goodName;
    @BindView(R.id.purchase_btn)
    LinearLayout purchase_btn;
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.copy_bu)
    TextView copy_bu;
    @BindView(R.id.yugushouyi_layout)
    RelativeLayout yugushouyi_layout;
    @BindView(R.id.shegnjiyunyingshang)
    TextView shegnjiyunyingshang;
    @BindView(R.id.left_row_layout)
    LinearLayout left_row_layout;
    @BindView(R.id.yujishouyi_layout_bg)
    LinearLayout yujishouyi_layout_bg;
    @BindView(R.id.yujishouyi_gone)
    TextView yujishouyi_gone;
    @BindView(R.id._colletion_img)
    ImageView _colletion_img;
    @BindView(R.id._colletion_txt)
    TextView _colletion_txt;
    @BindView(R.id.baobei_content)
    LinearLayout baobei_content;
    @BindView(R.id.onGetYhqLayout)
    LinearLayout ongetyhqlayout;
    @BindView(R.id.noquna_txt)
    TextView noquna_txt;
    @BindView(R.id.noquna_txt_1)
    TextView noquna_txt_1;
    @BindView(R.id.pl_webView_layout)
    LinearLayout pl_webView_layout;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBar_back;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.shengjizhuan_icon_img)
    ImageView shengjizhuan_icon_img;
    @BindView(R.id.righ_row_shengji)
    ImageView righ_row_shengji;
    @BindView(R.id.youhuaquan_layout_1)
    LinearLayout youhuaquan_layout_1;
    @BindView(R.id.youhuaquan_layout)
    LinearLayout youhuaquan_layout;
    @BindView(R.id.share_layout)
    LinearLayout share_layout;
    @BindView(R.id.new_share_zhuan_layout)
    LinearLayout new_share_zhuan_layout;
    @BindView(R.id.share_zhuan_new)
    TextView share_zhuan_new;
    @BindView(R.id.momeny_txt_1_yang)
    TextView momeny_txt_1_yang;
    @BindView(R.id.momeny_txt_1)
    TextView momeny_txt_1;
    @BindView(R.id.momeny_jia)
    TextView momeny_jia;
    @BindView(R.id.momeny_txt_2_yang)
    TextView momeny_txt_2_yang;
    @BindView(R.id.momeny_txt_2)
    TextView momeny_txt_2;
    @BindView(R.id.description_title_txt)
    TextView description_title_txt;
    @BindView(R.id.pinlun_layout)
    RelativeLayout pinlun_layout;
    @BindView(R.id.sale_num_layout)
    LinearLayout sale_num_layout;
    @BindView(R.id.sale_num_txt)
    TextView sale_num_txt;
    @BindView(R.id.goods_name_layout)
    LinearLayout goods_name_layout;
    @BindView(R.id.quanhou_tishi_txt)
    TextView quanhou_tishi_txt;
    @BindView(R.id.buy_fan)
    TextView buy_fan;
    @BindView(R.id.pingtai_fan)
    TextView pingtai_fan;
    @BindView(R.id.yugushouyi_layout_new)
    LinearLayout yugushouyi_layout_new;
    /**
     * Read once from the intent in onCreate and reused by the share, auto-send and collect
     * actions.
     */
    String goodsId;
    /**
     * Null until show runs; the coupon and shop-goods clicks read it.
     */
    HashMap goods;
    /**
     * Built with the calling thread's looper in onCreate, so every message is handled on the main
     * thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoptaobaoinfoactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName("商品详情");
        goodsId = getIntent().getStringExtra("goods_id");
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Code 0 carries the goods info "data" map.
                    show((HashMap) msg.obj);
                } else if (msg.what == 1) {
                    // String.valueOf lets both the number 1 and the text "1" count as collected;
                    // anything else, null included, means not collected.
                    boolean collected = "1".equals(String.valueOf(msg.obj));
                    showCollected(collected);
                    ToastUtils.showCenter(ShopTaobaoInfoactivity.this, collected ? "收藏成功" : "已取消收藏");
                } else {
                    // Code 2 from a failed load or collect carries the server's "msg", shown as it
                    // is.
                    ToastUtils.showCenter(ShopTaobaoInfoactivity.this, String.valueOf(msg.obj));
                }
                return false;
            }
        });
        // The tab order must match the order of the parts array in onTabSelected, because the tab
        // position is used as its index.
        for (String tab : new String[]{"宝贝", "评价", "详情"}) {
            shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText(tab));
        }
        shopinfo_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to the goods content, 1 to the comments container and 2 to the
                // details container.
                View[] parts = {baobei_content, pinlun_layout, pl_webView_layout};
                shopinfo_scrollView.scrollTo(0, parts[tab.getPosition()].getTop());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls back to its part after the user has
                // scrolled away.
                onTabSelected(tab);
            }
        });
        shopinfo_scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The go-to-top button shows only once the scroll passes the banner's height; with
                // a 600 px banner it stays hidden until scrollY goes above 600.
                gotoTop_btn.setVisibility(scrollY > shopinfo_banner.getHeight() ? View.VISIBLE : View.GONE);
            }
        });
        gotoTop_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopinfo_scrollView.scrollTo(0, 0);
            }
        });
        // Only on the first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would put a second copy into the container.
        if (savedInstanceState == null) {
            ShopTaoBaoCommentFragment comments = new ShopTaoBaoCommentFragment();
            Bundle args = new Bundle();
            args.putString("goods_id", goodsId);
            comments.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.pinlun_layout, comments).commit();
        }
        GoodsService.getInstance(this).getGoodsInfo(goodsId, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.obtainMessage(0, result.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap result) {
                // Code 2 sends the failure text to be shown as a toast.
                handler.obtainMessage(2, result.get("msg")).sendToTarget();
            }
        }, this));
    }

    static int platformLogo(Object platform) {
        // Only the exact string "tmall" gets the Tmall logo; any other value, null included, falls
        // back to Taobao.
        return "tmall".equals(platform) ? R.drawable.logo_tmall : R.drawable.logo_taobao;
    }

    static void openPage(Context context, String url) {
        // AutoWebViewActivity1 loads whatever is in the "url" extra.
        context.startActivity(new Intent(context, AutoWebViewActivity1.class).putExtra("url", url));
    }

    /**
     * Puts the goods into the user's auto-send queue ("paidui" at its end, "chadui" at its front,
     * "pyq" the 朋友圈 queue) and toasts where it went.
     */
    static void autoSend(final BaseActivity activity, String goodsId, final String type) {
        // The toasts are posted to the main looper so they run on the main thread whichever thread
        // the service uses for its callbacks.
        final Handler main = new Handler(Looper.getMainLooper());
        GoodsService.getInstance(activity).autoSend(goodsId, type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                HashMap data = (HashMap) result.get("data");
                // Any type other than "pyq" or "chadui" gets the plain queued message.
                String where = type.equals("pyq") ? "已加入朋友圈发单队列" : type.equals("chadui") ? "已插队到发单队列" : "已排入发单队列";
                // Example: position 3 of a total of 10 reads "已排入发单队列第3位，共10个" for "paidui".
                toast(where + "第" + data.get("position") + "位，共" + data.get("total") + "个");
            }

            @Override
            public void fail(HashMap result) {
                toast(String.valueOf(result.get("msg")));
            }

            private void toast(final String text) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenter(activity, text);
                    }
                });
            }
        }, activity));
    }

    private void show(HashMap goods) {
        // Stored first so the click handlers can use the goods map even if a later line here
        // fails.
        this.goods = goods;
        good_from_logo.setImageResource(platformLogo(goods.get("platform")));
        shopinfo_banner.setImages((List<String>) goods.get("images"));
        goodName.setText(String.valueOf(goods.get("title")));
        shopinfo_jiage_y.setText("原价￥" + goods.get("price"));
        shopinfo_jiage_x.setText(String.valueOf(goods.get("coupon_price")));
        volume.setText(String.valueOf(goods.get("sales")));
        description.setText(String.valueOf(goods.get("description")));
        // The presence of coupon_amount drives every coupon branch below: with it the coupon views
        // show, without it the noquna texts show instead.
        Object coupon = goods.get("coupon_amount");
        int couponShown = coupon == null ? View.GONE : View.VISIBLE;
        int noCouponShown = coupon == null ? View.VISIBLE : View.GONE;
        for (TextView amount : new TextView[]{shopinfo_yhq_num, shopinfo_yhq_num_1}) {
            // Both amount texts get the same value; an amount of 5 reads "5元优惠券".
            amount.setText(coupon + "元优惠券");
        }
        for (TextView time : new TextView[]{coupon_at_time, coupon_at_time_1}) {
            // Joins the start and end values as they arrive, for example "使用期限：A至B".
            time.setText("使用期限：" + goods.get("coupon_start") + "至" + goods.get("coupon_end"));
        }
        for (View view : new View[]{shopinfo_yhq_num, coupon_at_time, youhuaquan_layout_1, momeny_txt_1_yang, momeny_txt_1, momeny_jia}) {
            view.setVisibility(couponShown);
        }
        noquna_txt.setVisibility(noCouponShown);
        noquna_txt_1.setVisibility(noCouponShown);
        // The price label reads 券后价 with a coupon and 到手价 without one.
        quanhou_tishi_txt.setText(coupon == null ? "到手价" : "券后价");
        momeny_txt_1.setText(String.valueOf(coupon));
        // self_earn fills three views and share_earn fills two, so each amount stays the same
        // everywhere it appears.
        momeny_txt_2.setText(String.valueOf(goods.get("self_earn")));
        yujishouyi.setText("￥" + goods.get("self_earn"));
        zigou_zhuan.setText("￥" + goods.get("self_earn"));
        share_zhuan.setText("￥" + goods.get("share_earn"));
        share_zhuan_new.setText("￥" + goods.get("share_earn"));
        // The upgrade row shows only when upgrade_earn is present; its texts are still filled
        // below either way.
        rl_shengji.setVisibility(goods.get("upgrade_earn") == null ? View.GONE : View.VISIBLE);
        shengjizhuan_zhuan.setText("升级" + goods.get("upgrade_name") + "可赚");
        shengjizhuan.setText("￥" + goods.get("upgrade_earn"));
        // Uses the same collected test as message code 1, so the icon starts in the state the
        // server reports.
        showCollected("1".equals(String.valueOf(goods.get("collected"))));
    }

    private void showCollected(boolean collected) {
        _colletion_img.setImageResource(collected ? R.drawable.collect_on : R.drawable.collect_off);
        _colletion_txt.setText(collected ? "已收藏" : "收藏");
    }

    @OnClick(R.id.shegnjiyunyingshang)
    void shegnjiyunyingshang() {
        openPage(this, Url.getInstance().UPGRADE);
    }

    /**
     * 领券: the coupon link in the Taobao app when it is installed, else in the app's web page.
     */
    @OnClick(R.id.onGetYhqLayout)
    void startApp() {
        // Needs the goods map from show.
        String url = String.valueOf(goods.get("coupon_url"));
        try {
            // getPackageInfo throws NameNotFoundException when Taobao is not installed, and that
            // exception selects the web fallback.
            getPackageManager().getPackageInfo(TAOBAO, 0);
            // setPackage limits the VIEW intent to the Taobao app, so the link does not open in a
            // browser or chooser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(TAOBAO));
        } catch (PackageManager.NameNotFoundException e) {
            openPage(this, url);
        }
    }

    @OnClick(R.id.share_layout)
    void shareOnClick() {
        startActivity(new Intent(this, ShareActivityV3_2.class).putExtra("goods_id", goodsId));
    }

    @OnClick({R.id.auto_send_paidui_iv, R.id.auto_send_chadui_iv, R.id.auto_send_pyq_iv})
    void onTopShareBtnClick(View view) {
        // Maps the tapped button's id to the queue type; only the three bound ids reach here, and
        // the third one maps to "pyq".
        autoSend(this, goodsId, view.getId() == R.id.auto_send_paidui_iv ? "paidui" : view.getId() == R.id.auto_send_chadui_iv ? "chadui" : "pyq");
    }

    @OnClick(R.id.gotoshopgoods_list)
    void gotoShopGoods(View view) {
        // Without a shop id there is no page to open, so the user gets a toast and nothing else
        // happens.
        if (goods.get("shop_id") == null) {
            ToastUtils.showCenter(this, "该商品暂无店铺");
            return;
        }
        openPage(this, Url.getInstance().SHOP_GOODS_PAGE + goods.get("shop_id"));
    }

    @OnClick(R.id._colletion_layout)
    void _colletion_layout() {
        GoodsService.getInstance(this).collect(goodsId, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                // Code 1 carries the new collected value from the response's "data" map; the
                // server decides the toggled state.
                handler.obtainMessage(1, ((HashMap) result.get("data")).get("collected")).sendToTarget();
            }

            @Override
            public void fail(HashMap result) {
                handler.obtainMessage(2, result.get("msg")).sendToTarget();
            }
        }, this));
    }

    @OnClick(R.id.home_layout)
    void gohome() {
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing StartActivity and
        // reuses it instead of creating a new one; finish then closes this page.
        startActivity(new Intent(this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @OnClick(R.id.back_layout)
    void onBackClick() {
        finish();
    }
}
