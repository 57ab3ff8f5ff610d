/* Stand-in for CitySelect (com.cretin.tools.cityselect), which no registry here serves: a city list grouped by initial letter. */
package com.cretin.tools.cityselect.callback;

import com.cretin.tools.cityselect.model.CityModel;

public interface OnCitySelectListener {
    void onCitySelect(CityModel cityModel);

    void onSelectCancel();
}
