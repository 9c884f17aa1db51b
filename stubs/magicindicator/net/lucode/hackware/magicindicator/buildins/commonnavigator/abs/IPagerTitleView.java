/*
 * Stand-in for the tab indicator library (net.lucode.hackware.magicindicator, not served by any
 * registry): a tab's title, told when it is selected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
