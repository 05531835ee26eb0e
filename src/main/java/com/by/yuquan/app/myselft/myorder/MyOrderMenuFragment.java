/*
 * Builds a menu of order categories from a list of maps passed into the constructor. Each map has
 * the keys type, url and text. initView runs after ButterKnife binding and matches each entry's
 * type against "amoy", "bbc" and "oto". For a match, it shows the row for that type, stores the
 * url in the row's tag and puts the text in the row's label. A click on a row reads that tag back
 * and opens either MyOrderMainActivity or AutoWebViewActivity1.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderMenuFragment extends BaseFragment {

  @BindView(R.id.taoke_layout)
  public RelativeLayout taoke_layout;//淘客

  @BindView(R.id.shangcheng_layout)
  public RelativeLayout shangcheng_layout;//商城

  @BindView(R.id.oto_layout)
  public RelativeLayout oto_layout;//线下

  @BindView(R.id.xingyongka_layout)
  public RelativeLayout xingyongka_layout;//信用卡

  @BindView(R.id.otoName)
  public TextView otoName;//线下

  @BindView(R.id.shangchengName)
  public TextView shangchengName;//商城

  @BindView(R.id.taokeName)
  public TextView taokeName;//淘客

  /**
   * A raw list whose elements are cast to HashMap when read. The empty default means the
   * no-argument constructor gives a menu where initView changes nothing.
   */
  private ArrayList menuList = new ArrayList<>();


  public MyOrderMenuFragment(){}
  @SuppressLint("ValidFragment")
  public MyOrderMenuFragment(ArrayList menuList){
    this.menuList = menuList;
  }

  @Nullable
  @Override
  public View onCreateView(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Binding happens here, so the @BindView fields are only usable from onViewCreated onward.
    mView = inflater.inflate(R.layout.myordermenufragment_layout, null);
    unbinder = ButterKnife.bind(this, mView);
    return mView;
  }

  @Override
  public void onViewCreated(
    @NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
  }

  private void initView() {
    setTitleName("订单类型");
    // Each key is read through String.valueOf, so a missing key becomes the text "null" rather
    // than throwing. Entries with other types are skipped. If two entries share a type, the later
    // one overwrites the tag and label. Example: {type="bbc", url=U, text="Mall"} shows
    // shangcheng_layout with tag U and the label "Mall".
    for(int i =0 ; i<menuList.size();i++){
      String type = String.valueOf(((HashMap)menuList.get(i)).get("type"));
      String url = String.valueOf(((HashMap)menuList.get(i)).get("url"));
      String text = String.valueOf(((HashMap)menuList.get(i)).get("text"));
      if("amoy".equals(type)){
        taoke_layout.setVisibility(View.VISIBLE);
        // The url lives in the view tag because the click handler reads it from there instead of
        // from menuList.
        taoke_layout.setTag(url);
        taokeName.setText(text);
      }else if("bbc".equals(type)){
        shangcheng_layout.setVisibility(View.VISIBLE);
        shangcheng_layout.setTag(url);
        shangchengName.setText(text);
      }else if("oto".equals(type)){
        oto_layout.setVisibility(View.VISIBLE);
        oto_layout.setTag(url);
        otoName.setText(text);
      }
    }

  }

  @OnClick({R.id.taoke_layout,R.id.shangcheng_layout,R.id.oto_layout,R.id.xingyongka_layout})
  public void onItemClickLister(View view){
      // The target class is set only inside the case branches, and only when
      // ClickUtils.isFastClick() returns true.
      Intent intent = new Intent();
      // Routing by clicked id: taoke_layout opens MyOrderMainActivity with notmenu=true. The other
      // three rows open AutoWebViewActivity1 and pass their tag, as text, in the "url" extra.
      switch (view.getId()){
        case R.id.taoke_layout://淘客订单
          if(ClickUtils.isFastClick()){
            intent.setClass(getActivity(),MyOrderMainActivity.class);
            intent.putExtra("notmenu",true);
          }
          break;
        case R.id.shangcheng_layout://商城订单
          if(ClickUtils.isFastClick()){
            intent.setClass(getActivity(),AutoWebViewActivity1.class);
            intent.putExtra("url",String.valueOf(shangcheng_layout.getTag()));
          }
          break;
        case R.id.xingyongka_layout://信用卡
          if(ClickUtils.isFastClick()){
            intent.setClass(getActivity(),AutoWebViewActivity1.class);
            intent.putExtra("url",String.valueOf(xingyongka_layout.getTag()));
          }
          break;
        case R.id.oto_layout://线下
          if(ClickUtils.isFastClick()){
            intent.setClass(getActivity(),AutoWebViewActivity1.class);
            intent.putExtra("url",String.valueOf(oto_layout.getTag()));
          }
          break;

      }
      // Any exception thrown while starting the activity is caught and discarded, so a failed
      // launch leaves the user on this screen.
      try {
        getContext().startActivity(intent);
      }catch (Exception e){

      }
  }
}
