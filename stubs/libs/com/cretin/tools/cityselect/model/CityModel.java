/* Stand-in for CitySelect (com.cretin.tools.cityselect), which no registry here serves: a city list grouped by initial letter. */
package com.cretin.tools.cityselect.model;

public class CityModel {
    private final String cityName;
    private final Object extra;

    public CityModel(String cityName, Object extra) {
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }

    public Object getExtra() {
        return extra;
    }
}
