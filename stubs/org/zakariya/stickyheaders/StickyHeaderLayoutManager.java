// Stand-in for sticky headers (org.zakariya.stickyheaders, not served by any registry): a plain
// vertical list; headers scroll with the items instead of sticking.
package org.zakariya.stickyheaders;

import android.support.v7.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no reference to the context.
        super(null, VERTICAL, false);
    }
}
