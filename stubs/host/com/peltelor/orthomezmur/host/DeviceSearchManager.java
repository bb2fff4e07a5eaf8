// Host stand-in: the search service a device has and Robolectric lacks. A device with no global
// search providers answers an empty list.
package com.peltelor.orthomezmur.host;

import android.app.SearchManager;
import android.app.SearchableInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

import java.util.ArrayList;
import java.util.List;

@Implements(SearchManager.class)
public class DeviceSearchManager extends ShadowSearchManager {
    @Implementation
    protected List<SearchableInfo> getSearchablesInGlobalSearch() {
        // Always empty, whatever search providers exist.
        return new ArrayList<>();
    }
}
