/*
 * Shows a sort bar for a fan search and reports each sort choice to one OnsortClickLister as a
 * (type, sort) pair. Two columns open AutoPopupCheckboxView lists, built by setSortAll and
 * setSortLevels. Two other columns flip between two orders on each tap and keep the current order
 * in their layout's tag. Choosing a toggle column or a 综合 entry greys the toggle columns it did
 * not pick. The popups stay null until their setters run, and taps on those columns are ignored
 * until then.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.AutoPopupCheckboxView;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.base.ColorUtil;

import java.util.LinkedList;

public class SearchFansViewFragment extends BaseFragment {

    /**
     * Built by setSortAll and replaced on each call; onSortClick null-checks it, so the 综合 column
     * does nothing before the first call.
     */
    private AutoPopupCheckboxView zonghe_MiddlePopup;
    /**
     * Built by setSortLevels on the same terms as the 综合 popup.
     */
    private AutoPopupCheckboxView dengji_MiddlePopup;

    /**
     * 排序方式
     */
    private OnsortClickLister onsortClickLister;

    @BindView(R.id.search_result_zh_text)
    TextView search_result_zh_text;

    @BindView(R.id.search_result_zh_img)
    ImageView search_result_zh_img;

    @BindView(R.id.search_result_zh_layout)
    LinearLayout search_result_zh_layout;
    /**
     * Anchor view under which both popups are shown.
     */
    @BindView(R.id.sort_layout)
    LinearLayout sort_layout;

    /**
     * 排序
     */
    LinkedList<SortModel> sortAll = new LinkedList<SortModel>();
    /**
     * Label of the zongzhuan column; it takes the highlight colour when that column sorts and goes
     * grey when another column does.
     */
    @BindView(R.id.search_result_yjbl_txt)
    TextView search_result_yjbl_txt;
    /**
     * Its tag is "1" after a tap that showed the down arrow and "0" after one that showed the up
     * arrow. It starts with no tag, so the first tap takes the down branch.
     */
    @BindView(R.id.search_result_zongzhuan_layout)
    LinearLayout search_result_zongzhuan_layout;
    /**
     * yongjin_1 is the up arrow and yongjin_2 the down arrow of the zongzhuan column; the orange
     * image marks the active direction.
     */
    @BindView(R.id.yongjin_1)
    ImageView yongjin_1;
    @BindView(R.id.yongjin_2)
    ImageView yongjin_2;

    @BindView(R.id.search_result_ddsl_txt)
    TextView search_result_ddsl_txt;
    @BindView(R.id.search_result_ddsl_layout)
    LinearLayout search_result_ddsl_layout;
    /**
     * Up and down arrows of the ddsl column, following the same scheme as yongjin_1 and yongjin_2.
     */
    @BindView(R.id.xiaoliang_1)
    ImageView xiaoliang_1;
    @BindView(R.id.xiaoliang_2)
    ImageView xiaoliang_2;
    /**
     * 用户等级
     */
    LinkedList<SortModel> sortLevels = new LinkedList<SortModel>();
    @BindView(R.id.search_result_yhdj_txt)
    TextView search_result_yhdj_txt;
    @BindView(R.id.search_result_yhdj_layout)
    LinearLayout search_result_yhdj_layout;
    /**
     * Single arrow of the level column; it points down while its popup is open and turns back up
     * on dismiss.
     */
    @BindView(R.id.yhdj_1)
    ImageView yhdj_1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root's layout_ attributes are not applied.
        // Binding must follow inflation, because ButterKnife looks the ids up inside mView.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.searchfansviewfragment_layout,null);
        unbinder =ButterKnife.bind(this,mView);
        return mView;

    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 设置综合的pop
     * @param sortAll
     */
    public void setSortAll(LinkedList<SortModel> sortAll) {
        // The popup receives this same list, so the field and the popup share one list.
        this.sortAll = sortAll;
        // The popup is sized from the whole display in pixels; for example, a 1080x1920 display
        // passes 1080 and 1920.
        final DisplayMetrics outMetrics = new DisplayMetrics();
        // getActivity() is null while the fragment is detached, so this setter must be called only
        // while it is attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(), outMetrics.widthPixels,outMetrics.heightPixels, sortAll);
        /***添加poup窗口关闭事件*/
        zonghe_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The arrow goes back up whether an entry was picked or the popup was closed
                // without a choice.
                search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        zonghe_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {

            @Override
            public void click(int position) {
                // A 综合 choice replaces the toggle columns' order, so both go grey.
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                // The listener is set separately and may be absent, so it is null-checked; type 1
                // carries the chosen position in the popup list.
                if(onsortClickLister!=null) {
                    onsortClickLister.onclick(1, position);
                }
                // Dismissing after the report fires the dismiss listener above, which resets the
                // arrow.
                zonghe_MiddlePopup.dismiss();
            }
        });
    }

    /**
     * 设置用户等级的pop
     * @param sortLevels
     */
    public void setSortLevels(LinkedList<SortModel> sortLevels) {
        this.sortLevels = sortLevels;
        final DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        dengji_MiddlePopup = new AutoPopupCheckboxView(getContext(), outMetrics.widthPixels,outMetrics.heightPixels, sortLevels);

        /***添加poup窗口关闭事件*/
        dengji_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Only the arrow is reset; the level label keeps the highlight set when the popup
                // opened.
                yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });
        dengji_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int position) {
                // Unlike the 综合 popup, this one is dismissed before the listener runs, so the
                // arrow is already reset when the listener sees type 4.
                dengji_MiddlePopup.dismiss();
                if(onsortClickLister!=null){
                    onsortClickLister.onclick(4,position);
                }
            }
        });
    }


    /**
     * type names the column: 1 is 综合 and 4 is level, where sort is the popup position. 2 is
     * zongzhuan, with sort 1 for down and 2 for up. 3 is ddsl, with sort 3 for down and 4 for up.
     */
    public interface OnsortClickLister{
        void onclick(int type, int sort);
    }

    public void setOnsortClickLister(OnsortClickLister onsortClickLister) {
        this.onsortClickLister = onsortClickLister;
    }

    /**
     * 各种点击事件
     * @param view
     */
    @OnClick({R.id.search_result_ddsl_layout,R.id.search_result_zh_layout,R.id.search_result_zongzhuan_layout,R.id.search_result_yhdj_layout})
    public void onSortClick(View view){
        switch (view.getId()){
            case R.id.search_result_zh_layout://综合
                // The popup opens only if it exists, is not already showing and isSwitch() is
                // true; otherwise the tap changes nothing.
                if(null != zonghe_MiddlePopup && !zonghe_MiddlePopup.isShowing() && zonghe_MiddlePopup.isSwitch())
                {
                    search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    zonghe_MiddlePopup.show(sort_layout);
                }
                break;
            case R.id.search_result_yhdj_layout://用户等级
                if(null != dengji_MiddlePopup && !dengji_MiddlePopup.isShowing() && dengji_MiddlePopup.isSwitch()){

                    search_result_yhdj_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                    yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    dengji_MiddlePopup.show(sort_layout);

                }
                break;
            case R.id.search_result_zongzhuan_layout:
                // Trace: the tag is unset at first, so tap one takes the else branch, sets "1" and
                // reports (2,1). Tap two sees "1", sets "0" and reports (2,2), and tap three
                // reports (2,1) again.
                if("1".equals(search_result_zongzhuan_layout.getTag())){
                    search_result_zongzhuan_layout.setTag("0");
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);//升序排序
                    if(onsortClickLister!=null){
                        onsortClickLister.onclick(2,2);
                    }
                }else{
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    search_result_zongzhuan_layout.setTag("1");
                    if(onsortClickLister!=null){
                        onsortClickLister.onclick(2,1);
                    }
                }
                // Whichever way it toggled, this column is highlighted and the ddsl column goes
                // grey. The ddsl tag is left as is, so going back to that column resumes its last
                // order.
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                break;
            case R.id.search_result_ddsl_layout:
                // Same toggle as zongzhuan, but with codes 3 for down and 4 for up; an unset tag
                // gives (3,3) first.
                if("1".equals(search_result_ddsl_layout.getTag())){
                    search_result_ddsl_layout.setTag("0");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);//升序排序
                    if(onsortClickLister!=null){
                        onsortClickLister.onclick(3,4);
                    }
                }else{
                    search_result_ddsl_layout.setTag("1");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    if(onsortClickLister!=null){
                        onsortClickLister.onclick(3,3);
                    }
                }
                // The zongzhuan arrows and label go grey, but its tag is kept.
                yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                break;
            default:
                break;
        }
    }
}
