/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator, not served by any
 * registry): the mark under the selected tab.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** Marks the selected title. */
    void onPageSelected(View selectedTitle);
}
