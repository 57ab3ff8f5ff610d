/*
 * A region with its cities, each city holding a list of area names, used as picker data.
 */
package com.ixroto.jiazhengclient.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class regionBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    /**
     * The picker reads its display text through this method, and the text is just the region's
     * name.
     */
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
