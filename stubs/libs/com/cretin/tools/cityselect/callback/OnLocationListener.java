/* Stand-in for CitySelect (com.cretin.tools.cityselect), which no registry here serves: a city list grouped by initial letter. */
package com.cretin.tools.cityselect.callback;

public interface OnLocationListener {
    void onLocation();
}
