/*
 * Shows a bottom dialog for choosing a three-level category from nested lists. The outer
 * RecyclerView lists the level-one entries, and binding each row builds an adapter for that
 * entry's level-two list. Each level-two row in turn builds a four-column grid for its level-three
 * list. Tapping a level-three name writes the three names into the given TextView, posts a
 * MessageEvenThreeClass with the three ids on the default EventBus, and dismisses the dialog. The
 * selection reaches the caller only through those two effects, since the method always returns
 * null.
 */
package com.next.mesh.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.next.mesh.MyApplication;
import com.next.mesh.R;
import com.next.mesh.bean.MessageEvenThreeClass;
import com.next.mesh.bean.ThreeClassListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThreeClass {
    public static String shop_class(Context context, List<ThreeClassListBean.DataBean.ListBean> list, TextView textView){
        View   layout = View.inflate(context, R.layout.dialog_shop_class, null);
        // builder is captured by the innermost click listener so that a tap can close the dialog.
        MyDialogBottom   builder = new MyDialogBottom(context, 0, 0, layout, R.style.DialogTheme);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);
        CommonAdapter<ThreeClassListBean.DataBean.ListBean> adapter1 = new CommonAdapter<ThreeClassListBean.DataBean.ListBean>(context, R.layout.item_shop_class1, list) {
            @Override
            protected void convert(ViewHolder holder, ThreeClassListBean.DataBean.ListBean item1, int position) {
                RecyclerView recyclerView2 = holder.getConvertView().findViewById(R.id.recyclerView2);
                // Appending "" turns a null name into the text "null" instead of throwing.
                holder.setText(R.id.name1, item1.name + "" );
                if (item1.list2!=null) {
                    List<ThreeClassListBean.DataBean.ListBean.List2Bean> shop_class2_list=item1.list2;
                    // A new level-two adapter is built each time a row is bound, including when a
                    // recycled row is bound again.
                    CommonAdapter<ThreeClassListBean.DataBean.ListBean.List2Bean> adapter2 = new CommonAdapter<ThreeClassListBean.DataBean.ListBean.List2Bean>(mContext, R.layout.item_shop_class2, shop_class2_list) {
                        @Override
                        protected void convert(ViewHolder holder, ThreeClassListBean.DataBean.ListBean.List2Bean item2, int position) {
                            RecyclerView recyclerView3 = holder.getConvertView().findViewById(R.id.recyclerView3);
                            holder.setText(R.id.name2, item2.name + "" );
                            if (item2.list3!=null){
                                List<ThreeClassListBean.DataBean.ListBean.List2Bean.List3Bean> shop_class3_list=item2.list3;
                                CommonAdapter<ThreeClassListBean.DataBean.ListBean.List2Bean.List3Bean> adapter3 = new CommonAdapter<ThreeClassListBean.DataBean.ListBean.List2Bean.List3Bean>(mContext, R.layout.item_shop_class3, shop_class3_list) {
                                    @Override
                                    protected void convert(ViewHolder holder, ThreeClassListBean.DataBean.ListBean.List2Bean.List3Bean item3, int position) {
                                        TextView name3  =  holder.getConvertView().findViewById(R.id.name3);
                                        name3.setText(item3.name + "" );
                                        name3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // item1, item2 and item3 are the items bound when
                                                // this listener was set, so the text joins the
                                                // tapped entry with its parents, for example "A B
                                                // C".
                                                textView.setText(item1.name + " " + item2.name  + " " + item3.name  );
                                                // The ids are sent as strings in level order, level
                                                // one first.
                                                EventBus.getDefault().post(new MessageEvenThreeClass(item1.id + "",item2.id + "",item3.id + "" ));
                                                builder.dismiss();
                                            }
                                        });
                                    }
                                };
                                // Level-three names are laid out four per row.
                                recyclerView3.setLayoutManager(new GridLayoutManager(mContext,4));
                                recyclerView3.setAdapter(adapter3);
                            }
                        }
                    };

                    // Level-two rows use a LinearLayoutManager built from the application context,
                    // not the dialog's context.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
                    recyclerView2.setAdapter(adapter2);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter1);
        builder.show();
        return null;
    }
}
