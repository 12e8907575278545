/** Stand-in for MagicIndicator's title view interface (IPagerTitleView). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** This title became the selected one. */
    void onSelected(int index, int totalCount);

    /** This title is not (or no longer) the selected one. */
    void onDeselected(int index, int totalCount);
}
