/*
 * Stand-in for CitySelect (com.cretin.tools.cityselect), which no registry here serves: a search
 * box with a cancel button, the current city (tapped with none known, it asks the location
 * listener), and the cities grouped under the initial letter of their pinyin. A search keeps the
 * cities whose name contains it or whose pinyin starts with it.
 */
package com.cretin.tools.cityselect.view;

import android.content.Context;
import android.icu.text.Transliterator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;
import com.cretin.tools.cityselect.model.CityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CitySelectView extends LinearLayout {
    private static final Transliterator PINYIN = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    private final EditText search;
    private final TextView currentCityView;
    private final ArrayAdapter<String> adapter;
    /** The city of each row of the list, null for a letter's header. */
    private final List<CityModel> rows = new ArrayList<>();
    private List<CityModel> hotCities = new ArrayList<>();
    private List<CityModel> allCities;
    private CityModel currentCity;
    private OnCitySelectListener onCitySelectListener;
    private OnLocationListener onLocationListener;

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        search = new EditText(context);
        bar.addView(search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(24, 24, 24, 24);
        cancel.setOnClickListener(v -> {
            if (onCitySelectListener != null) {
                onCitySelectListener.onSelectCancel();
            }
        });
        bar.addView(cancel);
        addView(bar);
        currentCityView = new TextView(context);
        currentCityView.setPadding(24, 24, 24, 24);
        currentCityView.setOnClickListener(v -> {
            if (currentCity != null) {
                select(currentCity);
            } else if (onLocationListener != null) {
                currentCityView.setText("定位中...");
                onLocationListener.onLocation();
            }
        });
        addView(currentCityView);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (rows.get(position) != null) {
                select(rows.get(position));
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        showCurrentCity();
    }

    public void setSearchTips(String tips) {
        search.setHint(tips);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        onCitySelectListener = listener;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        onLocationListener = listener;
    }

    /** The hot cities, all cities (grouped by letter; without them the hot ones are) and the current one. */
    public void bindData(List<CityModel> hotCities, List<CityModel> allCities, CityModel currentCity) {
        this.hotCities = hotCities != null ? hotCities : new ArrayList<>();
        this.allCities = allCities;
        this.currentCity = currentCity;
        showCurrentCity();
        refresh();
    }

    public void reBindCurrentCity(CityModel city) {
        currentCity = city;
        showCurrentCity();
    }

    private void showCurrentCity() {
        currentCityView.setText("当前城市：" + (currentCity != null ? currentCity.getCityName() : "点击定位"));
    }

    private void select(CityModel city) {
        if (onCitySelectListener != null) {
            onCitySelectListener.onCitySelect(city);
        }
    }

    private static String pinyin(CityModel city) {
        return PINYIN.transliterate(city.getCityName()).replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private void refresh() {
        String query = search.getText().toString().trim();
        List<CityModel> cities = new ArrayList<>();
        for (CityModel city : allCities != null ? allCities : hotCities) {
            if (city.getCityName().contains(query) || pinyin(city).startsWith(query.toUpperCase(Locale.ROOT))) {
                cities.add(city);
            }
        }
        cities.sort((a, b) -> pinyin(a).compareTo(pinyin(b)));
        rows.clear();
        adapter.clear();
        if (allCities != null && query.isEmpty() && !hotCities.isEmpty()) {
            addRow(null, "热门城市");
            for (CityModel city : hotCities) {
                addRow(city, city.getCityName());
            }
        }
        String letter = "";
        for (CityModel city : cities) {
            String initial = pinyin(city).isEmpty() ? "#" : pinyin(city).substring(0, 1);
            if (!initial.equals(letter)) {
                letter = initial;
                addRow(null, letter);
            }
            addRow(city, city.getCityName());
        }
        adapter.notifyDataSetChanged();
    }

    private void addRow(CityModel city, String text) {
        rows.add(city);
        adapter.add(text);
    }
}
