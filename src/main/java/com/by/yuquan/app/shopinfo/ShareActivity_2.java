/*
 * Loads one goods' share info through GoodsService.getShareInfo and shows it, then saves the
 * picked pictures or sends them to a chat app. Network callbacks and the picture-saving thread
 * never touch views. They post to a main-thread Handler: message 0 fills the screen via show, 1
 * finishes a share via saved, and any other code shows its object as a toast. The images list and
 * the picked flags stay index-aligned and are shared by show, the picture adapter, the select-all
 * box and shareLayoutClick. The share text is rebuilt from data and four checkboxes each time one
 * of them changes.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.GoodsService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The share material of one goods (extra "goods_id"): its pictures to pick, prices, coupon,
 * earnings, 淘口令, download link and recommendation; the share text follows the four boxes and
 * goes with the picked pictures to the clipboard, the picture folder or a chat app.
 */
public class ShareActivity_2 extends BaseActivity {
    /**
     * Package names used by saved: WECHAT is combined with a named activity, while QQ and QZONE
     * are only set as the target package.
     */
    public static final String WECHAT = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String QZONE = "com.qzone";
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_before_price)
    TextView tv_before_price;
    @BindView(R.id.tv_after_price)
    TextView tv_after_price;
    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.coupon_money_txt)
    TextView coupon_money_txt;
    @BindView(R.id.top_coupon_money_layout)
    RelativeLayout top_coupon_money_layout;
    @BindView(R.id.zaisheng_left_txt)
    TextView zaisheng_left_txt;
    @BindView(R.id.zaisheng_txt)
    TextView zaisheng_txt;
    @BindView(R.id.cope_tkl)
    Button cope_tkl;
    @BindView(R.id.downloadpath_left_txt)
    TextView downloadpath_left_txt;
    @BindView(R.id.downloadpath_txt)
    TextView downloadpath_txt;
    @BindView(R.id.show_path_box_layout)
    LinearLayout show_path_box_layout;
    @BindView(R.id.lingquan_txt)
    TextView lingquan_txt;
    @BindView(R.id.tuijian_txt)
    TextView tuijian_txt;
    @BindView(R.id.zaisheng_layout)
    LinearLayout zaisheng_layout;
    @BindView(R.id.downloadpath_layout)
    LinearLayout downloadpath_layout;
    @BindView(R.id.tishi_layout)
    LinearLayout tishi_layout;
    @BindView(R.id.tuijian_layout)
    LinearLayout tuijian_layout;
    @BindView(R.id.quanxuan_layout)
    LinearLayout quanxuan_layout;
    @BindView(R.id.quanxuan_box)
    CheckBox quanxuan_box;
    @BindView(R.id.scrollview_layout)
    ScrollView scrollview_layout;
    @BindView(R.id.tkl_checkbox_layout)
    LinearLayout tkl_checkbox_layout;
    @BindView(R.id.show_tjwa_box_layout)
    LinearLayout show_tjwa_box_layout;
    @BindView(R.id.selectImg_txt)
    TextView selectImg_txt;
    /**
     * Read once from the intent; used both in the request and in the saved file names.
     */
    String goodsId;
    /**
     * Null until show runs; onCheckBoxCheckedChanged checks for that before rebuilding the text.
     */
    HashMap data;
    /**
     * Filled once by show and read by the adapter and by the saving thread.
     */
    final List<String> images = new ArrayList<>();
    /**
     * One flag per entry in images, with the same index. It has length 0 until show runs, so
     * before that select-all fills nothing and a share click finds no picture and toasts.
     */
    boolean[] picked = new boolean[0];
    /**
     * Created in onCreate on the main thread, so handleMessage runs on that thread whichever
     * thread sends.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        unbinder = ButterKnife.bind(this);
        setTitleName("分享商品");
        goodsId = getIntent().getStringExtra("goods_id");
        // what codes: 0 has the data map as obj; 1 has the clicked view id in arg1 and the saved
        // files in obj; 2 has the toast text in obj.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    show((HashMap) msg.obj);
                } else if (msg.what == 1) {
                    saved(msg.arg1, (List<File>) msg.obj);
                } else {
                    ToastUtils.showCenter(ShareActivity_2.this, String.valueOf(msg.obj));
                }
                return false;
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(new PictureAdapter());
        // A click listener rather than a checked-change listener, because showPicked calls
        // setChecked on this box, which fires no click and so cannot wipe the picks. Example: with
        // 3 of 5 picked the box shows unchecked; clicking it sets all 5 to true.
        quanxuan_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Arrays.fill(picked, quanxuan_box.isChecked());
                listView.getAdapter().notifyDataSetChanged();
                showPicked();
            }
        });
        // Both callbacks only post to the handler, so the UI is updated on the main thread.
        GoodsService.getInstance(this).getShareInfo(goodsId, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                handler.obtainMessage(0, result.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap result) {
                handler.obtainMessage(2, result.get("msg")).sendToTarget();
            }
        }, this));
    }

    int layout() {
        return R.layout.shareactivity_2_layout;
    }

    /**
     * Every picture starts picked. A null coupon_amount means no coupon: the price then reads
     * "到手价￥" plus coupon_price and the coupon badge is hidden. Otherwise it reads "券后价￥" plus
     * coupon_price, e.g. "券后价￥29".
     */
    private void show(HashMap data) {
        this.data = data;
        images.addAll((List<String>) data.get("images"));
        picked = new boolean[images.size()];
        Arrays.fill(picked, true);
        listView.getAdapter().notifyDataSetChanged();
        showPicked();
        title.setText(String.valueOf(data.get("title")));
        tv_before_price.setText("原价￥" + data.get("price"));
        tv_after_price.setText((data.get("coupon_amount") == null ? "到手价￥" : "券后价￥") + data.get("coupon_price"));
        coupon_money_txt.setText(data.get("coupon_amount") + "元券");
        top_coupon_money_layout.setVisibility(data.get("coupon_amount") == null ? View.GONE : View.VISIBLE);
        zaisheng_txt.setText("￥" + data.get("share_earn"));
        lingquan_txt.setText("淘口令 " + data.get("tkl"));
        downloadpath_txt.setText(String.valueOf(data.get("download_url")));
        tuijian_txt.setText(String.valueOf(data.get("tuijian")));
        tishi.setText(shareText());
    }

    /**
     * Counts the picked flags. Example: 4 of 6 picked shows "已选4张" and leaves select-all
     * unchecked; 6 of 6 checks it.
     */
    private void showPicked() {
        int count = 0;
        for (boolean p : picked) {
            count += p ? 1 : 0;
        }
        selectImg_txt.setText("已选" + count + "张");
        quanxuan_box.setChecked(count == picked.length);
    }

    /**
     * Looks each box up by id on every call, so the four text boxes need no bound fields.
     */
    private boolean checked(int box) {
        return ((CompoundButton) findViewById(box)).isChecked();
    }

    /**
     * Title and prices, then earnings, download link, 淘口令 and recommendation as their boxes are ticked.
     */
    String shareText() {
        // Title, original price and final price are always included; the other lines depend on the
        // boxes. Example: title "T", price 39, coupon 10, coupon_price 29, only the earnings box
        // ticked → "T\n【原价】￥39\n【券后价】￥29\n【预估收益】￥" plus share_earn.
        StringBuilder text = new StringBuilder(String.valueOf(data.get("title")));
        text.append("\n【原价】￥").append(data.get("price"));
        text.append(data.get("coupon_amount") == null ? "\n【到手价】￥" : "\n【券后价】￥").append(data.get("coupon_price"));
        if (checked(R.id.show_shouyi_box)) {
            text.append("\n【预估收益】￥").append(data.get("share_earn"));
        }
        if (checked(R.id.show_path_box)) {
            text.append("\n【下载链接】").append(data.get("download_url"));
        }
        if (checked(R.id.show_tkl_box)) {
            text.append("\n【淘口令】").append(data.get("tkl")).append(" 复制这条信息，打开手机淘宝领券下单");
        }
        if (checked(R.id.show_tjwa_box)) {
            text.append("\n【推荐理由】").append(data.get("tuijian"));
        }
        return text.toString();
    }

    private void copy(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", text));
    }

    @OnCheckedChanged({R.id.show_shouyi_box, R.id.show_path_box, R.id.show_tkl_box, R.id.show_tjwa_box})
    void onCheckBoxCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without this check, a box ticked before the share info arrives would make shareText read
        // a null map.
        if (data != null) {
            tishi.setText(shareText());
        }
    }

    @OnClick(R.id.cope_tkl)
    void cope_tkl() {
        copy(String.valueOf(data.get("tkl")));
        ToastUtils.showCenter(this, "淘口令已复制");
    }

    @OnClick(R.id.copy_wenan_button)
    void onFuzhiClick() {
        copy(shareText());
        ToastUtils.showCenter(this, "文案已复制");
    }

    /**
     * Saves the picked pictures into the app's picture folder, then (on the main thread) tells so
     * or sends them to the app of the clicked layout.
     */
    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout, R.id.down_copy_wenan_layout})
    void shareLayoutClick(final View view) {
        // URLs are collected in list order, so files come back in the same order as the pictures
        // on screen.
        final List<String> urls = new ArrayList<>();
        for (int i = 0; i < picked.length; i++) {
            if (picked[i]) {
                urls.add(images.get(i));
            }
        }
        if (urls.isEmpty()) {
            ToastUtils.showCenter(this, "请至少选择一张图片");
            return;
        }
        // Save-only (bc_layout) leaves the clipboard alone. Every other action copies the text
        // first, so it is already there when the chat app opens.
        if (view.getId() != R.id.bc_layout) {
            copy(shareText());
        }
        // The app's own external pictures folder, looked up on the main thread before the download
        // thread starts.
        final File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                try {
                    OkHttpClient client = new OkHttpClient();
                    for (String url : urls) {
                        // Named by the picture's index in images, so saving again overwrites the
                        // same file. A URL listed twice maps to its first index and writes one
                        // file.
                        File file = new File(dir, "goods_" + goodsId + "_" + images.indexOf(url) + ".png");
                        // Try-with-resources closes the response and the stream. Any IOException
                        // ends the whole batch with message 2; files written before it stay on
                        // disk.
                        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                             OutputStream out = new FileOutputStream(file)) {
                            out.write(response.body().bytes());
                        }
                        files.add(file);
                    }
                    // The view id rides in arg1 so that saved can choose between a toast and a
                    // share.
                    handler.obtainMessage(1, view.getId(), 0, files).sendToTarget();
                } catch (IOException e) {
                    handler.obtainMessage(2, "图片保存失败").sendToTarget();
                }
            }
        }).start();
    }

    private void saved(int id, List<File> files) {
        // Save and copy-and-save only toast. Example: 3 files from down_copy_wenan_layout →
        // "3张图片已保存，文案已复制".
        if (id == R.id.bc_layout || id == R.id.down_copy_wenan_layout) {
            ToastUtils.showCenter(this, files.size() + "张图片已保存" + (id == R.id.bc_layout ? "" : "，文案已复制"));
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // FileProvider needs a provider registered under this authority whose paths cover the
            // pictures folder, or getUriForFile throws.
            uris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        }
        // The read-grant flag lets the receiving app open the content URIs. The text also goes
        // along as EXTRA_TEXT, besides being on the clipboard.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .putExtra(Intent.EXTRA_TEXT, shareText()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // WeChat gets an explicit activity: the timeline for pyq, the chat picker for weinxin. The
        // remaining ids only set a package: qq_layout to QQ, anything else (qqkongjian_layout) to
        // QZONE.
        if (id == R.id.pyq_layout) {
            intent.setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        } else if (id == R.id.weinxin_layout) {
            intent.setComponent(new ComponentName(WECHAT, "com.tencent.mm.ui.tools.ShareImgUI"));
        } else {
            intent.setPackage(id == R.id.qq_layout ? QQ : QZONE);
        }
        // Thrown when the target app or the named WeChat activity is not on the device.
        try {
            startActivity(intent);
            ToastUtils.showCenter(this, "文案已复制，分享时长按粘贴");
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCenter(this, "未安装该应用");
        }
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 100dp converted to pixels, e.g. density 3 → 300px. The 4px padding is raw pixels.
            int size = (int) (100 * getResources().getDisplayMetrics().density);
            FrameLayout item = new FrameLayout(ShareActivity_2.this);
            item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            item.setPadding(4, 4, 4, 4);
            ImageView image = new ImageView(ShareActivity_2.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new FrameLayout.LayoutParams(size, size));
            item.addView(new CheckBox(ShareActivity_2.this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Child 0 is the image and child 1 the checkbox, in the order onCreateViewHolder added
            // them.
            ViewGroup item = (ViewGroup) holder.itemView;
            Glide.with(ShareActivity_2.this).load(images.get(position)).into((ImageView) item.getChildAt(0));
            CheckBox box = (CheckBox) item.getChildAt(1);
            // The listener is cleared first because a recycled box still holds the listener of its
            // old position. setChecked would fire it and overwrite that position's flag.
            box.setOnCheckedChangeListener(null);
            box.setChecked(picked[position]);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Also refreshes the count and the select-all box, which checks itself when
                    // the last picture is ticked.
                    picked[position] = isChecked;
                    showPicked();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
