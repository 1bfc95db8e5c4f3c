/*
 * Turns a three-level region tree (province, city, district) into the parallel lists a bigkoo
 * OptionsPickerView needs and shows the picker. On confirm it writes the chosen names into
 * textView and posts the chosen ids on the default EventBus. The three lists share indices:
 * options2Items.get(i) holds province i's cities, and options3Items.get(i).get(c) holds city c's
 * districts, so the picker's positions map straight back into areaList.
 */
package com.next.mesh.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.next.mesh.R;
import com.next.mesh.bean.AreaListBean;
import com.next.mesh.bean.MessageEventArea;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Area {
    /**
     * Each province's list2 must be non-null, because its size is read without a check; list3 may
     * be null.
     */
    public static void initJsonData(final List<AreaListBean.DataBean.ListBean> areaList, Context context, final TextView textView) {//解析数据

        final List<String> options1Items = new ArrayList<>();
        final List<ArrayList<String>> options2Items = new ArrayList<>();
        final List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


        //选项1
        for (int i = 0; i < areaList.size(); i++) {//遍历省份
            // Appending "" turns a null area_name into the string "null" rather than failing.
            options1Items.add(areaList.get(i).area_name + "");
        }
        //选项2
        for (int i = 0; i < areaList.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < areaList.get(i).list2.size(); c++) {//遍历该省份的所有城市
                CityList.add(areaList.get(i).list2.get(c).area_name + "");
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with a null or empty district list gets one blank entry, so the third
                // wheel still has a row at index 0 and options3 stays in range.
                if (areaList.get(i).list2.get(c).list3 != null) {
                    if (areaList.get(i).list2.get(c).list3.size() == 0) {
                        City_AreaList.add("");
                    } else {
                        for (int d = 0; d < areaList.get(i).list2.get(c).list3.size(); d++) {//该城市对应地区所有数据
                            City_AreaList.add(areaList.get(i).list2.get(c).list3.get(d).area_name + "");
                        }
                    }
                } else {
                    City_AreaList.add("");
                }
                //添加地区数据
                Province_AreaList.add(City_AreaList);
            }

            //添加城市数据
            options2Items.add(CityList);

            //添加地区数据
            options3Items.add(Province_AreaList);
        }

        // Only the province wheel loops, through setCyclic(true, false, false); the city and
        // district wheels stop at their ends.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceId = areaList.get(options1).area_id + "";
                String cityId = areaList.get(options1).list2.get(option2).area_id + "";
                String areaId = "";
                // Blank districts carry no id, so areaId stays empty for them. Example: for a city
                // whose list3 is empty, options3 = 0 points at the "" placeholder and areaId is
                // "".
                if (areaList.get(options1).list2.get(option2).list3 == null || areaList.get(options1).list2.get(option2).list3.size() <= 0) {
                    areaId = "";
                } else {
                    areaId = areaList.get(options1).list2.get(option2).list3.get(options3).area_id + "";
                }
                // The province name comes from areaList, and the city and district names from the
                // built lists; with a blank district the text ends in a space, e.g. "P C ".
                String tx = areaList.get(options1).area_name
                        + " " + options2Items.get(options1).get(option2) + " "
                        + options3Items.get(options1).get(option2).get(options3);
                textView.setText(tx);
                EventBus.getDefault().post(new MessageEventArea(provinceId, cityId, areaId));
            }
        }).setSubCalSize(16).setSubmitColor(Color.BLUE).setCancelColor(Color.GRAY)
                .setCyclic(true, false, false)
                .setTitleText("")
                .setSubmitColor(context.getResources().getColor(R.color.blue))//确定按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .build();
        // The three lists are passed together, so moving the first wheel reloads the second and
        // third from the matching sublists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
