/*
 * Shows choice dialogs built from plain NumberPicker widgets and hands the chosen value to a
 * PickerActionCallback. The single-column picker lists the given items, labelled by their
 * PickerItem text or String.valueOf. The address picker first posts for the full province list,
 * then shows three linked columns: changing the province resets the city and district columns, and
 * changing the city resets the district column. On confirm it builds an AddressResultBean, with
 * empty ids and names for levels that have no entries.
 */
package com.fentefen.cnn.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.lzy.okgo.model.Response;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.bean.AddressResultBean;
import com.fentefen.cnn.bean.AreaBean;
import com.fentefen.cnn.bean.BaseResponseBean;
import com.fentefen.cnn.bean.CityBean;
import com.fentefen.cnn.bean.ProvinceBean;
import com.fentefen.cnn.callback.JsonCallback;
import com.fentefen.cnn.callback.PickerActionCallback;
import com.fentefen.cnn.constant.ApiService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择器: 省市区三级地址, 单列选项
 */
public class PickerUtils<T> {
    /**
     * Hosts the dialogs and pickers; the address request is tagged with it, and request errors are
     * passed to it as a BaseActivity.
     */
    private final Activity activity;
    private final PickerActionCallback callback;

    public PickerUtils(Activity activity, PickerActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 单列选项, 显示每项的getPickerViewText
     */
    public void showOneOptionPickerView(final List<T> datas) {
        // Null or empty lists show nothing, since a picker needs at least one entry.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        String[] names = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            T item = datas.get(i);
            // Items that don't implement PickerItem are labelled with String.valueOf, so toString
            // decides their text.
            names[i] = item instanceof PickerItem ? ((PickerItem) item).getPickerViewText() : String.valueOf(item);
        }
        final NumberPicker picker = newPicker(names);
        new AlertDialog.Builder(activity)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picker value is an index into datas, because newPicker sets the
                        // range 0 to size-1 in the same order.
                        callback.onClickConfirm(datas.get(picker.getValue()));
                    }
                }).show();
    }

    /**
     * 省市区选择, 数据来自全部区域列表
     */
    public void showAddressPicker() {
        // The request is tagged with the activity, so cancelling that tag abandons it.
        OkGoUtils.postRequest(ApiService.URL_ALL_AREA, activity, new HashMap<String, String>(), new JsonCallback<BaseResponseBean<List<ProvinceBean>>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                super.onSuccess(response);
                List<ProvinceBean> provinces = response.body().list;
                // The dialog is skipped for an empty list or a finishing activity, since showing a
                // dialog on a finishing Activity can fail.
                if (provinces != null && !provinces.isEmpty() && !activity.isFinishing()) {
                    showAddressDialog(provinces);
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ProvinceBean>>> response) {
                // The cast requires the activity passed to the constructor to be a BaseActivity.
                super.onError(response);
                ((BaseActivity) activity).handleError(response);
            }
        });
    }

    private void showAddressDialog(final List<ProvinceBean> provinces) {
        List<String> provinceNames = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        // The columns start on the first province and its first city; a province with no cities
        // gets a single blank city and district entry.
        final NumberPicker provincePicker = newPicker(provinceNames.toArray(new String[0]));
        final NumberPicker cityPicker = newPicker(cityNames(provinces.get(0)));
        final NumberPicker areaPicker = newPicker(areaNames(firstCity(provinces.get(0))));
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The new value is the province's index in provinces, since the column lists them
                // in the same order.
                ProvinceBean province = provinces.get(newVal);
                setValues(cityPicker, cityNames(province));
                // Both lower columns go back to their first entry through setValues, so an old
                // city index never points into the new province's list.
                setValues(areaPicker, areaNames(firstCity(province)));
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The province is read from its own picker because this listener only receives the
                // city index.
                ProvinceBean province = provinces.get(provincePicker.getValue());
                setValues(areaPicker, areaNames(province.getCity().get(newVal)));
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        // Zero width with equal weights splits the row into three same-width columns.
        layout.addView(provincePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(cityPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(areaPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(activity)
                .setTitle("选择城市")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm reads the three picker positions as indexes; e.g. values 2, 0
                        // and 5 select provinces[2], its city 0 and that city's area 5.
                        ProvinceBean province = provinces.get(provincePicker.getValue());
                        // An empty list still shows one blank entry at index 0, so these checks
                        // keep that blank from being read as a real city or area.
                        CityBean city = province.getCity().isEmpty() ? null : province.getCity().get(cityPicker.getValue());
                        AreaBean area = city == null || city.getArea().isEmpty() ? null : city.getArea().get(areaPicker.getValue());
                        // Missing levels are sent as empty strings, never null.
                        callback.onClickConfirm(new AddressResultBean(province.getId(), province.getName(),
                                city == null ? "" : city.getId(), city == null ? "" : city.getName(),
                                area == null ? "" : area.getId(), area == null ? "" : area.getName()));
                    }
                }).show();
    }

    private static CityBean firstCity(ProvinceBean province) {
        // null marks a province with no cities; areaNames turns it into an empty name list.
        return province.getCity().isEmpty() ? null : province.getCity().get(0);
    }

    private static String[] cityNames(ProvinceBean province) {
        List<String> names = new ArrayList<>();
        for (CityBean city : province.getCity()) {
            names.add(city.getName());
        }
        return names.toArray(new String[0]);
    }

    private static String[] areaNames(CityBean city) {
        List<String> names = new ArrayList<>();
        if (city != null) {
            for (AreaBean area : city.getArea()) {
                names.add(area.getName());
            }
        }
        return names.toArray(new String[0]);
    }

    private NumberPicker newPicker(String[] values) {
        NumberPicker picker = new NumberPicker(activity);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setValues(picker, values);
        return picker;
    }

    /**
     * 更换选项并回到第一项
     */
    private static void setValues(NumberPicker picker, String[] values) {
        // Displayed values are cleared first because NumberPicker checks them against its range
        // when min or max changes, and the old array may not match the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, values.length - 1));
        // An empty list still gets one blank label, so the range 0 to 0 has something to show.
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        picker.setValue(0);
    }

    /**
     * 单列选项的显示文字
     */
    public interface PickerItem {
        /**
         * Text shown for the item in the single-column picker.
         */
        String getPickerViewText();
    }
}
