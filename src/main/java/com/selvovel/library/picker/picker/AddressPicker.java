/*
 * Builds province, city and county NumberPicker columns inside a WheelPicker dialog, drawn from a
 * nested Province, City and County list. The selectedProvince, selectedCity and selectedCounty
 * indexes are shared by setSelectedItem, the wheel listeners and onSubmit. setSelectedItem must
 * run before the first show so makeCenterView can open on those indexes. After that, each wheel
 * change resets the columns after it to index 0 through fillCities and fillCounties. citiesOf and
 * countiesOf turn bad indexes and null lists into empty lists, which setWheelValues shows as one
 * blank row.
 */
package com.selvovel.library.picker.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.selvovel.library.picker.entity.City;
import com.selvovel.library.picker.entity.County;
import com.selvovel.library.picker.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels: a province (or any first level), its cities, and their counties. Turning a
 * wheel refills the wheels after it. The county wheel can be hidden.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private boolean hideCounty = false;
    private float provinceWeight = 1f;
    private float cityWeight = 1f;
    private float countyWeight = 1f;
    private int selectedProvince = 0;
    private int selectedCity = 0;
    private int selectedCounty = 0;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, List<Province> provinces) {
        super(activity);
        // A null list becomes an empty one. onSubmit then reports nothing.
        this.provinces = provinces == null ? new ArrayList<>() : provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public boolean isHideCounty() {
        return hideCounty;
    }

    public boolean getHideCounty() {
        return hideCounty;
    }

    /**
     * The weights are read only when makeCenterView runs, so set them before the first show.
     */
    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        this.provinceWeight = provinceWeight;
        this.cityWeight = cityWeight;
        this.countyWeight = countyWeight;
    }

    /**
     * Opens the wheels on the entries with these names (or ids); unknown names keep the first entry.
     */
    public void setSelectedItem(String province, String city, String county) {
        // indexOf gives -1 for a null or unknown key, and max turns that into 0. Each lookup uses
        // the index found before it. For example, a known province with an unknown city opens on
        // that province's first city, and the county is then searched among that city's counties.
        selectedProvince = Math.max(0, indexOf(provinces, province));
        selectedCity = Math.max(0, indexOf(citiesOf(selectedProvince), city));
        selectedCounty = Math.max(0, indexOf(countiesOf(selectedProvince, selectedCity), county));
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = makeWheel();
        cityWheel = makeWheel();
        countyWheel = makeWheel();
        layout.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, provinceWeight));
        layout.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, cityWeight));
        layout.addView(countyWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, countyWeight));
        // A hidden county wheel is still created and filled. onSubmit gives an empty County while
        // hidden.
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        setWheelValues(provinceWheel, names(provinces));
        // The wheel value equals the index into provinces, because setWheelValues starts each
        // wheel at 0.
        provinceWheel.setValue(selectedProvince);
        // Uses the indexes from setSelectedItem. The listeners below reset lower columns to their
        // first entry instead.
        fillCities(selectedCity, selectedCounty);
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedProvince = newVal;
            fillCities(0, 0);
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedCity = newVal;
            fillCounties(0);
        });
        countyWheel.setOnValueChangedListener((picker, oldVal, newVal) -> selectedCounty = newVal);
        return layout;
    }

    /**
     * selectedCity must be stored before fillCounties runs, because countiesOf reads it to find
     * the county list.
     */
    private void fillCities(int city, int county) {
        selectedCity = city;
        setWheelValues(cityWheel, names(citiesOf(selectedProvince)));
        cityWheel.setValue(city);
        fillCounties(county);
    }

    private void fillCounties(int county) {
        selectedCounty = county;
        setWheelValues(countyWheel, names(countiesOf(selectedProvince, selectedCity)));
        countyWheel.setValue(county);
    }

    @Override
    protected void onSubmit() {
        if (onAddressPickListener == null || provinces.isEmpty()) return;
        Province province = provinces.get(selectedProvince);
        List<City> cities = citiesOf(selectedProvince);
        // min clamps the stored index to the list's range. An empty list gives a new City with
        // null id and name, never null.
        City city = cities.isEmpty() ? new City() : cities.get(Math.min(selectedCity, cities.size() - 1));
        List<County> counties = countiesOf(selectedProvince, selectedCity);
        // While hideCounty is set, or when the city has no counties, the listener gets a new empty
        // County.
        County county = hideCounty || counties.isEmpty() ? new County()
                : counties.get(Math.min(selectedCounty, counties.size() - 1));
        onAddressPickListener.onAddressPicked(province, city, county);
    }

    private List<City> citiesOf(int provinceIndex) {
        // An out-of-range index or a null list gives a fresh empty list, so callers never see
        // null.
        if (provinceIndex < 0 || provinceIndex >= provinces.size()) return new ArrayList<>();
        List<City> cities = provinces.get(provinceIndex).getCities();
        return cities == null ? new ArrayList<>() : cities;
    }

    private List<County> countiesOf(int provinceIndex, int cityIndex) {
        List<City> cities = citiesOf(provinceIndex);
        if (cityIndex < 0 || cityIndex >= cities.size()) return new ArrayList<>();
        List<County> counties = cities.get(cityIndex).getCounties();
        return counties == null ? new ArrayList<>() : counties;
    }

    /**
     * Uses Area.toString, which gives "" for a null name, so a nameless entry shows as blank.
     */
    private static String[] names(List<? extends com.selvovel.library.picker.entity.Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).toString();
        }
        return names;
    }

    /**
     * Each entry is matched by name or by id. The first match in list order wins.
     */
    private static int indexOf(List<? extends com.selvovel.library.picker.entity.Area> areas, String key) {
        if (key == null) return -1;
        for (int i = 0; i < areas.size(); i++) {
            com.selvovel.library.picker.entity.Area area = areas.get(i);
            if (key.equals(area.getAreaName()) || key.equals(area.getAreaId())) return i;
        }
        return -1;
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
